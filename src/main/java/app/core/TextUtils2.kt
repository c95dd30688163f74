/*
 * Open class that adds nothing to StringUtils4 and inherits all of its members.
 */
package app.core

open class TextUtils2 : StringUtils4() {

}

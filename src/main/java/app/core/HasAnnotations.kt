/*
 * Exposes a list of Java annotations for whatever implements it.
 */
package app.core

import java.lang.annotation.Annotation

interface HasAnnotations {
    public val annotations: List<Annotation>
}

package app.core

/**
 * 空基类
 */
open class EmptyBase {
}

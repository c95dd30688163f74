package app.core

/** An ObjectAdapter under the name its callers use. */
open class ItemAdapter : ObjectAdapter {
    constructor(presenter: BaseRecyclerAdapter) : super(presenter)
    constructor(registry: TypeRegistry) : super(registry)
}

package app.core

/*
 * Names the callers use for the spacer presenter: an empty view of the given width and height.
 */

typealias EmptyPresenter = ScaleItemPresenter

typealias EmptyAdapter = ScaleItemPresenter

typealias SpacingPresenter = ScaleItemPresenter

typealias SpacePresenter = ScaleItemPresenter

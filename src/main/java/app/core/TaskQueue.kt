/*
 * Lock-free queue specialized to TaskNode elements, passing false to its base.
 */
package app.core

internal class TaskQueue : LockFreeQueue<TaskNode>(false)

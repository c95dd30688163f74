/*
 * Abstract base combining a main coroutine dispatcher with the SchedulerDelay contract.
 */
package app.core

import kotlinx.coroutines.MainCoroutineDispatcher

abstract class AbstractDispatcher2 : MainCoroutineDispatcher(), SchedulerDelay

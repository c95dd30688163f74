/*
 * A CancellationException subclass that supplies no message or cause of its own.
 */
package app.core

import java.util.concurrent.CancellationException

class JobCancelledException : CancellationException()

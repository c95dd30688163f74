/*
 * Acts as a gate that threads wait on. block and blockUninterruptibly wait until open is set,
 * tryOpen sets it and wakes every waiter, and getAndClose clears it while reporting the previous
 * state.
 */
package app.core;

public class ConditionVariable {

    public boolean open;
    public final Clock clock;

    public ConditionVariable() {
        this(Clock.DEFAULT);
    }

    public synchronized void block() throws InterruptedException {
        while (!this.open) {
            wait();
        }
    }

    public synchronized void blockUninterruptibly() {
        boolean interrupted = false;
        while (!this.open) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        // Waiting continues through interrupts, so the interrupt status is restored for the caller
        // afterwards.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized boolean getAndClose() {
        boolean wasOpen;
        wasOpen = this.open;
        this.open = false;
        return wasOpen;
    }

    public synchronized boolean isOpen() {
        return this.open;
    }

    public synchronized boolean tryOpen() {
        if (this.open) {
            return false;
        }
        this.open = true;
        notifyAll();
        return true;
    }

    public ConditionVariable(Clock clock) {
        this.clock = clock;
    }
}

/*
 * A one-shot handoff guarded by the object's own monitor: set stores the value and wakes all
 * waiters, and get waits on that monitor until the flag is set.
 */
package com.elravan.mb.checkdeposit.util;

/**
 * Hands one value from one thread to another: get blocks until set has been called, then returns
 * the last value set.
 */
public class BlockingObjectReference<T> {

	private T value;
	private boolean isSet = false;

	public synchronized void set(T value) {
		this.value = value;
		this.isSet = true;
		notifyAll();
	}

	/**
	 * An interrupt does not end the wait; it is restored once the value has arrived.
	 */
	public synchronized T get() {
		boolean interrupted = false;
		// The loop rechecks after spurious wakeups; isSet never returns to false, so later gets
		// return at once.
		while (!isSet) {
			try {
				wait();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		return value;
	}

} // BlockingObjectReference

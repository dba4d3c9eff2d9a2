/*
 * An Android activity that, when created, only inflates one layout; every other method stands
 * alone, shares no fields and is not called from within the class. They come in five kinds:
 * throwing an unchecked exception that wraps a checked one, printing which way the clock seemed to
 * move, static greetings that ignore their argument, returning a fresh Date, and running an empty
 * ten-step loop.
 */
package com.teltavik.comics.kimnow22;

import android.app.Activity;
import android.os.Bundle;

import com.teltavik.comics.R;

import java.util.Date;

public class FillerActivity extends Activity {

	/**
	 * Always ends by throwing: the checked Exception is caught at once and rethrown as a
	 * RuntimeException with it as cause, so no throws clause is needed and the message callers see
	 * is "java.lang.Exception: Failed".
	 */
	public void throwWrappedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void throwWrappedError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads the clock three times, not twice, because the equality test takes a new reading: with
	 * s1 = 1000, a second read of 1000 and a third of 1001, the forward message prints.
	 * currentTimeMillis follows the wall clock, so the backward branch needs the system time to be
	 * set back between reads.
	 */
	public void checkClockDirection() {
		long s1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < s1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == s1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkClockStill() {
		long s1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < s1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == s1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void probeClockDrift() {
		long s1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < s1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == s1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwRuntimeFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseWrappedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void checkTimeOrder() {
		long s1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < s1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == s1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * The superclass call must come before setContentView, as Activity requires; nothing else is
	 * set up here, so the other methods depend on no view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jalvarel_com_teltavik_comics_kimnow22_activity_zlphij9);
	}

	public void raiseWrappedError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void throwNestedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void compareSystemTime() {
		long s1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < s1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == s1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void inspectTimeFlow() {
		long s1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < s1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == s1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Static and tied to no instance; args is never read, so null is accepted, and each call
	 * writes one line to standard output.
	 */
	public static void printGreeting(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello(String[] args) {
		System.out.println("Hello");
	}

	public static void outputHello(String[] args) {
		System.out.println("Hello");
	}

	public static void displayHello(String[] args) {
		System.out.println("Hello");
	}

	public static void greet(String[] args) {
		System.out.println("Hello");
	}

	public static void greetUser(String[] args) {
		System.out.println("Hello");
	}

	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Counts i from 0 to 9 with an empty body; it neither sleeps nor touches state, so it gives no
	 * dependable delay.
	 */
	public void waitBriefly() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Each call allocates a new Date holding the time of the call, so a caller may change the
	 * returned object without affecting later results.
	 */
	public Date currentDate() {
		return new Date();
	}

	public void busyWait() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public Date nowTimestamp() {
		return new Date();
	}

	public Date currentDateTime() {
		return new Date();
	}

	public Date currentTime() {
		return new Date();
	}

	public void spinLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void pauseTicks() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void stallCycles() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public Date getDate() {
		return new Date();
	}

	public Date getNowDate() {
		return new Date();
	}

	public void pauseLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public Date fetchDate() {
		return new Date();
	}
}

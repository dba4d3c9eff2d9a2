/*
 * Holds standalone methods with no fields and no calls between them: clock-order checks that
 * compare fresh System.currentTimeMillis readings against a stored one and print one of three
 * messages, methods that always throw a RuntimeException wrapping a checked Exception, static
 * greeting printers, factories returning a new java.util.Date, and loops of ten empty passes.
 * Since nothing is shared, the methods can be called in any order and any number of times.
 */
package com.teltavik.comics.filler;

import java.util.Date;

/**
 * With no fields, instances carry no state, and concurrent calls share only System.out.
 */
public class ClockChecker
{


	public void checkTimeOrder1()
	{
		// Only this first reading is kept; each comparison below takes its own new reading, so one
		// call reads the clock up to three times.
		long first = System.currentTimeMillis();
		// Wall-clock time can step backward when the system clock is set back, which is the only
		// way this branch is taken.
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedError1()
	{
		// The checked Exception is raised and caught at once, so the method always ends by
		// throwing and never returns normally.
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			// Wrapping keeps the original as getCause() while letting callers omit a throws
			// clause.
			throw new RuntimeException(ex);
		}
	}

	public void checkTimeOrder2()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeOrder3()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedError2()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void checkTimeOrder4()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedError3()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void checkTimeOrder5()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeOrder6()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedError4()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void checkTimeOrder7()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeOrder8()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Static, and args is never read, so null or an empty array both just print the line.
	 */
	public static void printHello1(String[] args)
	{
		System.out.println("Hello");
	}

	public static void printHello2(String[] args)
	{
		System.out.println("Hello");
	}

	public static void printHello3(String[] args)
	{
		System.out.println("Hello");
	}

	public static void printHello4(String[] args)
	{
		System.out.println("Hello");
	}

	public static void printHello5(String[] args)
	{
		System.out.println("Hello");
	}

	public Date createDate1()
	{
		// Each call makes a new Date holding the current time to the millisecond, so a caller may
		// change it without affecting dates from other calls.
		Date d = new Date();
		return d;
	}

	public Date createDate2()
	{
		Date d = new Date();
		return d;
	}

	public Date createDate3()
	{
		Date d = new Date();
		return d;
	}

	public Date createDate4()
	{
		Date d = new Date();
		return d;
	}

	public Date createDate5()
	{
		Date d = new Date();
		return d;
	}

	public Date createDate6()
	{
		Date d = new Date();
		return d;
	}

	public void countToTen1()
	{
		// Runs ten passes, i from 0 to 9, with an empty body, so nothing changes and nothing is
		// returned.
		for (int i=0;i<10;++i)
		{
		}
	}

	public void countToTen2()
	{
		for (int i=0;i<10;++i)
		{
		}
	}

	public void countToTen3()
	{
		for (int i=0;i<10;++i)
		{
		}
	}

	public void countToTen4()
	{
		for (int i=0;i<10;++i)
		{
		}
	}

	public void countToTen5()
	{
		for (int i=0;i<10;++i)
		{
		}
	}

	public void countToTen6()
	{
		for (int i=0;i<10;++i)
		{
		}
	}

	public void checkTimeOrder9()
	{
		long first = System.currentTimeMillis();
		// If the clock is set back between the second and third reads, the third reading falls
		// below first and fails the equality test, so the forward message prints anyway.
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeOrder10()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeOrder11()
	{
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

}

/*
 * Provides field-free helpers that each work alone: checks that read System.currentTimeMillis up
 * to three times and print whether time went backward, stood still or advanced, methods that
 * always throw an unchecked wrapper, static greeting printers, new-Date factories, and loops of
 * ten empty passes.
 */
package com.teltavik.comics.filler;

import java.util.Date;

public class TimeProbe
{



	public void checkTimeOrder1()
	{
		// Stored as the baseline; it is the only reading kept, and each test below reads the clock
		// again.
		long first = System.currentTimeMillis();
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			System.out.println("Time stood still!");
		} else {
			// Printed whenever the third reading is not equal to first, including a reading below
			// first if the clock is set back just after the less-than test.
			System.out.println("Ok, time still moving forward");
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

	public void throwWrappedError1()
	{
		try {
			// The enclosing catch takes this throw at once, so execution always reaches the
			// wrapping throw.
			throw new Exception("Failed");
		} catch (Exception ex) {
			// RuntimeException(Throwable) keeps the checked exception as its cause and takes
			// cause.toString() as its message.
			throw new RuntimeException(ex);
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

	public void throwWrappedError3()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void printHello1(String[] args)
	{
		// Writes "Hello" plus a line separator to System.out; args is not read, so null is
		// accepted.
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

	public static void printHello6(String[] args)
	{
		System.out.println("Hello");
	}

	public static void printHello7(String[] args)
	{
		System.out.println("Hello");
	}

	public static void printHello8(String[] args)
	{
		System.out.println("Hello");
	}

	public Date createDate1()
	{
		// The Date holds the millisecond time at construction, and each call returns a new object.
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

	public Date createDate7()
	{
		Date d = new Date();
		return d;
	}

	public Date createDate8()
	{
		Date d = new Date();
		return d;
	}

	public void countToTen1()
	{
		// i runs from 0 through 9 for ten passes, and the empty body means the loop changes no
		// state.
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

	public void countToTen7()
	{
		for (int i=0;i<10;++i)
		{
		}
	}

	public void countToTen8()
	{
		for (int i=0;i<10;++i)
		{
		}
	}

	public void countToTen9()
	{
		for (int i=0;i<10;++i)
		{
		}
	}

}

/*
 * Groups helpers with no fields: a clock-order check that compares later currentTimeMillis
 * readings with a stored one and prints which way time moved, throwers that always end in a
 * RuntimeException wrapping a checked Exception, static greeting printers, Date factories and
 * ten-pass loops. Each method stands alone, so call order does not matter.
 */
package com.teltavik.comics.filler;

import java.util.Date;

public class TimeCheckHelper {
	public void throwWrappedError1()
	{
		try {
			// Control always passes to the catch, so the method never returns normally.
			throw new Exception("Failed");
		} catch (Exception ex) {
			// Callers see an unchecked exception whose getCause() is the original Exception with
			// message Failed.
			throw new RuntimeException(ex);
		}
	}


	public void checkTimeOrder1()
	{
		// now is read once; both tests below take their own fresh readings, so they may see two
		// different times.
		long now = System.currentTimeMillis();
		if (System.currentTimeMillis() < now) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == now) {
			// With now at 2000, a second read of 2000 fails the less-than test and a third read of
			// 2000 lands here; a third read of 2001 goes to the else branch instead.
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

	public void throwWrappedError3()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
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

	public void throwWrappedError5()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void throwWrappedError6()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void throwWrappedError7()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void throwWrappedError8()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void checkTimeOrder2()
	{
		long now = System.currentTimeMillis();
		if (System.currentTimeMillis() < now) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == now) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeOrder3()
	{
		long now = System.currentTimeMillis();
		if (System.currentTimeMillis() < now) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == now) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedError9()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void throwWrappedError10()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void throwWrappedError11()
	{
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void checkTimeOrder4()
	{
		long now = System.currentTimeMillis();
		// Reaching this branch needs the wall clock to step backward, such as a manual or network
		// time correction.
		if (System.currentTimeMillis() < now) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == now) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printHello1(String[] args)
	{
		// Static, so no instance is needed; args is never read.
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

	public Date createDate1()
	{
		// Returns a separate Date on each call, so changing one result does not affect another.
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

	public Date createDate9()
	{
		Date d = new Date();
		return d;
	}

	public void countToTen1()
	{
		// Counts i from 0 to 9 with an empty body; the loop has no observable effect.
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

}

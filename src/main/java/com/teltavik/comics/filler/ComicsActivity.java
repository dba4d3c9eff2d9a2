/*
 * An Android Activity whose only lifecycle work is setting its content layout in onCreate. The
 * other methods are standalone helpers with no shared state: clock-order checks printing to
 * standard output, methods that always throw a RuntimeException wrapping a checked Exception,
 * static greeting printers, loops of ten empty passes, and factories for a new java.util.Date.
 * None of them touch the view or the saved state, so they behave the same before or after
 * onCreate.
 */
package com.teltavik.comics.filler;

import android.app.Activity;
import android.os.Bundle;

import com.teltavik.comics.R;

import java.util.Date;

public class ComicsActivity extends Activity
{

	public void checkTimeOrder1()
	{
		long first = System.currentTimeMillis();
		// The second clock read happens after first is stored, so this branch needs the system
		// wall clock to move backward between the two reads.
		if (System.currentTimeMillis() < first) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == first) {
			// Reached when the third read equals first, for example both 5000, which happens when
			// consecutive reads fall in the same millisecond.
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedError1()
	{
		try {
			// Throwing inside try means the catch always runs, so every call exits with the
			// RuntimeException below.
			throw new Exception("Failed");
		} catch (Exception ex) {
			// The checked Exception with message "Failed" becomes the cause, and the wrapper's own
			// message is that cause's toString().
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass onCreate must run first: Android throws SuperNotCalledException if an
		// Activity skips it. It also restores framework state from savedInstanceState, which is
		// null on a fresh start.
		super.onCreate(savedInstanceState);
		// Inflates the referenced layout resource as the window content; views inside it can be
		// looked up with findViewById only after this call.
		setContentView(R.layout.jalvarel_com_teltavik_comics_kzcegnb39_activity_bfurgg6);
	}

	public static void printHello1(String[] args)
	{
		// Ignores args entirely, so any array, or null, gives the same single line.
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

	public void countToTen1()
	{
		// The body is empty, so the ten passes (i = 0 through 9) leave no trace and the method has
		// no result.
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

	public Date createDate1()
	{
		// Each call captures the time at construction, so two calls a few milliseconds apart
		// return different values in separate objects.
		Date d = new Date();
		return d;
	}

	public void countToTen3()
	{
		for (int i=0;i<10;++i)
		{
		}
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

}

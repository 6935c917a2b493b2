/*
 * Unit tests for date, calendar and reflection helpers that run without Robolectric. The zone
 * tests change the JVM default zone, and the saved field with the After method puts it back so no
 * zone leaks into later tests. The calendar and date tests use fixed hours whose conversions can
 * be traced by hand. The reflection tests use the nested Entity, which has getters returning a
 * primitive, a list and an entity, setters, an echo, a throwing method and an overload pair.
 */
package com.gm.androidlibraries.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class UtilityTest {

	/**
	 * Captured when the test instance is built, before any test changes the default.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void aCountryTimeIsTakenToUtcWhateverTheSignOfItsOffset() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Calendar race = new GregorianCalendar(2030, 5, 9, 14, 0, 0);
		// With the phone in UTC, a 14:00 race time at offset -5 gives 14 - (-5) = 19, and at
		// offset +2 it gives 14 - 2 = 12.
		assertEquals(19, CalendarPlus.convertCalendarHourToPhone(race, null, -5L).get(Calendar.HOUR_OF_DAY));
		assertEquals(12, CalendarPlus.convertCalendarHourToPhone(race, null, 2L).get(Calendar.HOUR_OF_DAY));
		// The copy of the conversion in the f1data package must agree for a negative offset.
		assertEquals(19, com.gm.f1data.util.CalendarPlus.convertCalendarHourToPhone(race, null, -5L).get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void datesPrintInTheirOwnZoneAndGreenwichInUtc() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		long noonUtc = java.time.Instant.parse("2030-06-16T12:00:00Z").toEpochMilli();
		// Noon UTC prints as 12:00 with +00:00 even though the default zone is Madrid.
		assertEquals("2030-06-16T12:00:00.00+00:00", new DatePlus(noonUtc).obtenerCadenaFormatoStandarGreendwith());
		// Given New York, the same instant prints as 08:00, four hours behind UTC in June under
		// daylight saving.
		assertEquals("2030-06-16 08:00:00", new DatePlus(noonUtc, true, "America/New_York").obtenerCadena());
	}

	@Test
	public void aDateIsConvertedWithTheOffsetsOfItsOwnDay() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// The same format parses the input and prints the result, both in the UTC default zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Madrid is UTC+1 in January whatever the day the test runs on
		assertEquals("2030-01-15 11:00", format.format(DatePlus.convertDateToLocalePhone("2030-01-15 12:00", format, "Europe/Madrid")));
		// In July Madrid is UTC+2, so 12:00 there is 10:00 UTC, while the January case gives
		// 11:00; each date uses the offset of its own day.
		assertEquals("2030-07-15 10:00", format.format(DatePlus.convertDateToLocalePhone("2030-07-15 12:00", format, "Europe/Madrid")));
	}

	@Test
	public void anImpossibleDateIsNotCorrectAndInitializingAnyFieldEnds() throws Exception {
		// February 30 does not exist, so the date must not count as correct.
		assertFalse(new DatePlus("2030-02-30").esFechaCorrecta());
		assertTrue(new DatePlus("2030-02-28 10:20:30").esFechaCorrecta());

		DatePlus date = new DatePlus("2030-06-16 10:20:30");
		// Starting from 10:20:30, the expected 05:00:00 shows that setting the hour by the name
		// "hora" also clears minutes and seconds.
		date.inicializar(DatePlus.MILISEGUNDO, 0);
		date.inicializar("hora", 5);
		assertEquals("2030-06-16 05:00:00", date.obtenerCadena());
	}

	/**
	 * A fixture whose methods supply each case the reflection filters and invoker are checked
	 * against.
	 */
	public static class Entity {
		public int getCount() { return 1; }
		public List<String> getTags() { return new ArrayList<String>(); }
		public Entity getParent() { return null; }
		public void setCount(int count) {}
		public void setTags(List<String> tags) {}
		public String echo(String text) { return text; }
		public String fail(String text) { throw new IllegalStateException(text); }
		public void take(String a, int b) {}
		public void take(int b) {}
	}

	/**
	 * Collects names in array order so that assertions can check membership without comparing
	 * Method objects.
	 */
	private static List<String> names(Method[] methods) {
		List<String> names = new ArrayList<String>();
		for (Method method : methods)
			names.add(method.getName());
		return names;
	}

	@Test
	public void anEntitysGettersAndSettersAreSortedWhateverTheirTypes() {
		// Index 0 must include getCount, getTags and getClass whatever their return types, and
		// index 2 must hold exactly getParent.
		List<Method[]> getters = Reflection.getEntityMethodArrays(new Entity());
		assertTrue(names(getters.get(0)).containsAll(java.util.Arrays.asList("getCount", "getTags", "getClass")));
		assertEquals(java.util.Arrays.asList("getParent"), names(getters.get(2)));
		assertTrue(names(Reflection.setEntityMethodArrays(new Entity()).get(0)).containsAll(java.util.Arrays.asList("setCount", "setTags")));
	}

	@Test
	public void filtersKeepTheMatchingMethodsAndTheirNegationTheOthers() throws Exception {
		// The three inputs are take(String, int), take(int) and echo(String), in that order.
		Method[] methods = { Entity.class.getMethod("take", String.class, int.class), Entity.class.getMethod("take", int.class),
				Entity.class.getMethod("echo", String.class) };
		// With false the filter keeps the methods that have a String parameter, take(String, int)
		// and echo. With true it keeps the rest, take(int).
		assertArrayEquals(new Method[] { methods[0], methods[2] }, Reflection.filterMethodsByParameterType(methods, String.class, false));
		assertArrayEquals(new Method[] { methods[1] }, Reflection.filterMethodsByParameterType(methods, String.class, true));
		// Filtering by "java.lang" keeps only echo, and the negated filter keeps both take
		// overloads in their original order.
		assertArrayEquals(new Method[] { methods[2] }, Reflection.filterMethodsByPackageName(methods, "java.lang", false));
		assertArrayEquals(new Method[] { methods[0], methods[1] }, Reflection.filterMethodsByPackageName(methods, "java.lang", true));
	}

	@Test
	public void anInvokedMethodsOwnErrorReachesTheCaller() throws Exception {
		assertEquals("hi", Reflection.invokeMethod(new Entity(), "echo", "hi"));
		try {
			// The IllegalStateException thrown by fail arrives wrapped in an
			// InvocationTargetException, and "boom" is read from its cause.
			Reflection.invokeMethod(new Entity(), "fail", "boom");
			fail();
		} catch (InvocationTargetException e) {
			assertEquals("boom", e.getCause().getMessage());
		}
	}
}

/*
 * Extends GregorianCalendar with a string-keyed field API in which the month is 1-based, plus a
 * flag telling whether the time of day counts. Date-only instances keep hour, minute, second and
 * millisecond at zero, and the comparison methods ignore time unless both sides carry it. Dates
 * are built from milliseconds, or parsed from "yyyy-MM-dd" with an optional "HH:mm:ss" or
 * "HH-mm-ss" part. They are formatted back through SimpleDateFormat in the calendar's zone.
 * Differences in years, months and days are counted by stepping a copy of the earlier date until
 * it passes this one; smaller units divide the millisecond gap.
 */
package com.gm.androidlibraries.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/******
 * Manage Dates.
 * It has more methods than GregorianCalendar
 *
 */
public class DatePlus extends GregorianCalendar {
	/**
	 * Field names accepted by the String-keyed methods. obtenerEnteroCampo matches them ignoring
	 * case and maps each to a Calendar field constant.
	 */
	public static final String ANYO = "Anyo";
	public static final String MES = "Mes";
	public static final String DIA = "Dia";
	public static final String HORA = "Hora";
	public static final String MINUTO = "Minuto";
	public static final String SEGUNDO = "Segundo";
	public static final String MILISEGUNDO = "Milisegundo";
	/**
	 * Only this value selects Spanish text in obtenerMes and obtenerDiaDeLaSemana; any other
	 * language string gives English.
	 */
	public static final String LANGUAGE_SPANISH = "spanish";
	public static final String LANGUAGE_ENGLISH = "english";

	/**
	 * Indexed by the 1-based month minus one, so month 1 gives the first entry.
	 */
	public final static String[] textMonth_Spanish = { "Enero", "Febrero",
			"Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre",
			"Octubre", "Noviembre", "Diciembre" };

	public final static String[] textMonth_English = { "January", "February",
			"March", "April", "May", "June", "July", "August", "September",
			"October", "November", "December" };

	/**
	 * Starts on Sunday because Calendar.DAY_OF_WEEK is 1 for Sunday, and the lookup subtracts one.
	 */
	public final static String[] textDay_Spanish = { "Domingo", "Lunes",
			"Martes", "Miércoles", "Jueves", "Viernes", "Sabado" };

	public final static String[] textDay_English = { "Sunday", "Monday",
			"Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

	/**
	 * When false, the time fields are held at zero, and esIgual and esMayor skip the time
	 * comparison whenever either side lacks time.
	 */
	private boolean tieneHora;

	public DatePlus() {
		this(false);
	}

	/**
	 * With false, setTieneHora clears the time fields of the current instant, e.g. 14:32:10.500
	 * becomes 00:00:00.000 of the same day.
	 */
	public DatePlus(boolean tieneHora) {
		this(new GregorianCalendar().getTimeInMillis(), tieneHora);
	}

	public DatePlus(Date date) {
		this(date.getTime());
	}

	/**
	 * Instances built from milliseconds keep their time of day, so the flag is true.
	 */
	public DatePlus(long milisegundos) {
		this(milisegundos, true);
	}

	public DatePlus(long milisegundos, boolean tieneHora) {
		this(milisegundos, tieneHora, null);
	}

	/***
	 * 
	 * @param nameTimeZone UTC GMT Europe/Berlin America/Bogota
	 */
	public DatePlus(long milisegundos, boolean tieneHora, String nameTimeZone) {
		super.setTimeInMillis(milisegundos);
		setTieneHora(tieneHora);
		// A null name keeps the default zone; TimeZone.getTimeZone returns GMT for an unrecognized
		// id.
		if (nameTimeZone != null) {
			TimeZone tz = TimeZone.getTimeZone(nameTimeZone);
			setTimeZone(tz);
		}
	}

	public DatePlus(String cadenaFecha) throws Exception {
		this(cadenaFecha, null);
	}

	public DatePlus(String cadenaFecha, String cadenaHora) throws Exception {
		this(false);
		// Without a separate time, everything after index 11 is taken as the time: "2020-05-03
		// 10:20:30" gives "10:20:30". A plain "2020-05-03" leaves the time at midnight and the
		// flag false.
		if (cadenaHora == null && cadenaFecha.length() > 11) {
			cadenaHora = cadenaFecha.substring(11).trim();
		}
		updateFecha(cadenaFecha);
		updateHora(cadenaHora);
	}

	/**
	 * Requires at least 10 characters with '-' at indexes 4 and 7. The month is passed 1-based, so
	 * "05" is stored as Calendar.MONTH 4. Non-digit parts make Integer.parseInt throw
	 * NumberFormatException.
	 */
	private void updateFecha(String cadenaFecha) throws Exception {
		if (cadenaFecha == null) {
			throw new Exception("La fecha recibida es nula");
		} else if (cadenaFecha.length() < 10) {
			throw new Exception(
					"La fecha recibida tiene una longitud menor a 10 caracteres");
		} else if ("-".equals(cadenaFecha.substring(4, 5))
				&& "-".equals(cadenaFecha.substring(7, 8))) {
			set(ANYO, Integer.parseInt(cadenaFecha.substring(0, 4)));
			set(MES, Integer.parseInt(cadenaFecha.substring(5, 7)));
			set(DIA, Integer.parseInt(cadenaFecha.substring(8, 10)));
		} else {
			throw new Exception("Los separadores de la fecha son incorrectos");
		}
	}

	/**
	 * Null leaves the instance date-only. Otherwise both separators, at indexes 2 and 5, must be
	 * '-' or both ':', and the string needs at least 8 characters or substring throws. A valid
	 * time also turns the flag on.
	 */
	private void updateHora(String cadenaHora) throws Exception {
		if (cadenaHora != null) {
			if (("-".equals(cadenaHora.substring(2, 3))
					&& "-".equals(cadenaHora.substring(5, 6))) || (":".equals(cadenaHora.substring(2, 3))
							&& ":".equals(cadenaHora.substring(5, 6)))) {
				set(HORA, Integer.parseInt(cadenaHora.substring(0, 2)));
				set(MINUTO, Integer.parseInt(cadenaHora.substring(3, 5)));
				set(SEGUNDO, Integer.parseInt(cadenaHora.substring(6, 8)));
				setTieneHora(true);
			} else {
				throw new Exception("Los separadores de la hora son incorrectos");
			}
		}
	}

	/**
	 * Copies the instant and the flag; the copy gets the default time zone because none is passed.
	 */
	public DatePlus copiarFecha() {
		return new DatePlus(super.getTimeInMillis(), tieneHora);
	}

	public boolean isTieneHora() {
		return tieneHora;
	}

	/**
	 * Setting true leaves the current time fields as they are; only false clears them.
	 */
	public void setTieneHora(boolean tieneHora) {
		if (!tieneHora) {
			set(HORA, 0);
			set(MINUTO, 0);
			set(SEGUNDO, 0);
			set(MILISEGUNDO, 0);
		}
		this.tieneHora = tieneHora;
	}

	/**
	 * Converts Calendar's 0-based month to 1-based, so March reads as 3. Other fields come back as
	 * Calendar gives them, and an unknown name maps to -1.
	 */
	public int get(String cadenaCampo) {
		int valor = super.get(obtenerEnteroCampo(cadenaCampo));
		if (MES.equals(cadenaCampo)) {
			valor++;
		}
		return valor;
	}

	/**
	 * Pads month, day, hour, minute and second below 10 to two digits, e.g. 7 becomes "07". Year
	 * and milliseconds are not padded.
	 */
	public String getCadenaCampo(String cadenaCampo) {
		int valorCampo = get(cadenaCampo);
		String valorString = String.valueOf(valorCampo);
		if ((MES.equals(cadenaCampo) || DIA.equals(cadenaCampo)
				|| HORA.equals(cadenaCampo) || MINUTO.equals(cadenaCampo) || SEGUNDO
				.equals(cadenaCampo)) && valorCampo <= 9) {
			valorString = "0" + valorCampo;
		}
		return valorString;
	}

	/**
	 * Takes the month 1-based, so 12 is stored as Calendar.MONTH 11. Out-of-range values roll over
	 * leniently.
	 */
	public void set(String cadenaCampo, int valor) {
		if (MES.equals(cadenaCampo)) {
			valor--;
		}
		super.set(obtenerEnteroCampo(cadenaCampo), valor);
	}

	/**
	 * The pattern follows the flag: "yyyy-MM-dd HH:mm:ss" with time, "yyyy-MM-dd" without.
	 */
	public String obtenerCadena() {
		String cadenaFormatoFecha;
		if (tieneHora) {
			cadenaFormatoFecha = "yyyy-MM-dd HH:mm:ss";
			return obtenerCadena(cadenaFormatoFecha);
		} else {
			cadenaFormatoFecha = "yyyy-MM-dd";
		}
		return obtenerCadena(cadenaFormatoFecha);
	}

	/**
	 * Formats the instant in UTC with a literal ".00+00:00" suffix, so the hundredths always print
	 * as zero. For example, 10:20:30 at UTC+2 yields "2020-05-03T08:20:30.00+00:00".
	 */
	public String obtenerCadenaFormatoStandarGreendwith() {
		String cadenaFormatoFecha;
		cadenaFormatoFecha = "yyyy-MM-dd'T'HH:mm:ss'.00+00:00'";
		SimpleDateFormat formatoFecha = new SimpleDateFormat(cadenaFormatoFecha);
		formatoFecha.setTimeZone(TimeZone.getTimeZone("UTC"));
		return obtenerCadena(formatoFecha);
	}
	/**
	 * The formatter takes this calendar's zone, so the output matches the fields that get returns.
	 */
	public String obtenerCadena(String cadenaFormatoFecha) {
		SimpleDateFormat formatoFecha = new SimpleDateFormat(cadenaFormatoFecha);
		formatoFecha.setTimeZone(getTimeZone());
		return obtenerCadena(formatoFecha);
	}

	public String obtenerCadena(SimpleDateFormat formatoFecha) {
		return formatoFecha.format(super.getTime());
	}

	public boolean esFechaCorrecta() {
		// A strict copy refuses the fields that a lenient calendar would roll over (30 February)
		DatePlus fecha = (DatePlus) clone();
		fecha.setLenient(false);
		try {
			// Computing the time validates the pending fields. A value such as day 31 in April
			// throws IllegalArgumentException, which is reported as false, while this instance
			// stays lenient.
			fecha.getTimeInMillis();
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Compares year, month and day. Hour, minute and second count only when both instances carry
	 * time, and milliseconds never count here. So "2020-05-03" equals "2020-05-03 10:00:00".
	 */
	public boolean esIgual(DatePlus fecha) {
		boolean esIgual = true;

		if (!(get(ANYO) == fecha.get(ANYO) && get(MES) == fecha.get(MES) && get(DIA) == fecha
				.get(DIA))) {
			esIgual = false;
		} else if (tieneHora && fecha.tieneHora) {
			if (!(get(HORA) == fecha.get(HORA)
					&& get(MINUTO) == fecha.get(MINUTO) && get(SEGUNDO) == fecha
					.get(SEGUNDO))) {
				esIgual = false;
			}
		}
		return esIgual;
	}

	/**
	 * Delegates with the operands swapped, so equal dates give false.
	 */
	public boolean esMenor(DatePlus fecha) {
		return fecha.esMayor(this);
	}

	/**
	 * Compares field by field from the year down. Time fields break a tie only when both instances
	 * carry time, and milliseconds are checked only after equal seconds.
	 */
	public boolean esMayor(DatePlus fecha) {
		boolean esMayor = false;
		if (get(ANYO) > fecha.get(ANYO)) {
			esMayor = true;
		} else if (get(ANYO) == fecha.get(ANYO)) {
			if (get(MES) > fecha.get(MES)) {
				esMayor = true;
			} else if (get(MES) == fecha.get(MES)) {
				if (get(DIA) > fecha.get(DIA)) {
					esMayor = true;
				} else if (get(DIA) == fecha.get(DIA) && tieneHora
						&& fecha.tieneHora) {
					if (get(HORA) > fecha.get(HORA)) {
						esMayor = true;
					} else if (get(HORA) == fecha.get(HORA)) {
						if (get(MINUTO) > fecha.get(MINUTO)) {
							esMayor = true;
						} else if (get(MINUTO) == fecha.get(MINUTO)) {
							if (get(SEGUNDO) > fecha.get(SEGUNDO)) {
								esMayor = true;
							} else if (get(SEGUNDO) == fecha.get(SEGUNDO)
									&& get(MILISEGUNDO) > fecha
											.get(MILISEGUNDO)) {
								esMayor = true;
							}
						}
					}
				}
			}
		}
		return esMayor;
	}

	public void decrementar(String cadenaCampo) {
		decrementar(cadenaCampo, 1);
	}

	/**
	 * Works on the raw Calendar field, so month arithmetic is unaffected by the 1-based view.
	 * Overflow rolls leniently, e.g. 31 January plus one day reads as 1 February.
	 */
	public void decrementar(String cadenaCampo, int cantidad) {
		int enteroCampo = obtenerEnteroCampo(cadenaCampo);
		super.set(enteroCampo, super.get(enteroCampo) - cantidad);
	}

	public void incrementar(String cadenaCampo) {
		incrementar(cadenaCampo, 1);
	}

	public void incrementar(String cadenaCampo, int cantidad) {
		int enteroCampo = obtenerEnteroCampo(cadenaCampo);
		super.set(enteroCampo, super.get(enteroCampo) + cantidad);
	}

	/**
	 * Counts whole years from fecha up to this by adding one year at a time to a copy while the
	 * copy is not after this. For fecha 2018-05-03 and this 2020-05-02, 2019-05-03 counts but
	 * 2020-05-03 is later, so the result is 1. The result is 0 when this is not later than fecha.
	 */
	public int obtenerDiferenciaAnyos(DatePlus fecha) {
		int diferenciaAnyos = 0;
		DatePlus fechaAux = fecha.copiarFecha();
		fechaAux.incrementar(ANYO);
		while (esMayor(fechaAux) || esIgual(fechaAux)) {
			diferenciaAnyos++;
			fechaAux.incrementar(ANYO);
		}
		return diferenciaAnyos;
	}

	/**
	 * Adds the whole years times 12 to the months stepped from fecha shifted by those years. For
	 * fecha 2019-01-15 and this 2020-03-20, one year gives 12, then 2020-02-15 and 2020-03-15
	 * count, 2020-04-15 does not, so the result is 14.
	 */
	public int obtenerDiferenciaMeses(DatePlus fecha) {
		int diferenciaAnyos, diferenciaMeses;

		diferenciaAnyos = obtenerDiferenciaAnyos(fecha);
		diferenciaMeses = (diferenciaAnyos * 12);
		DatePlus fechaAux = fecha.copiarFecha();
		fechaAux.incrementar(ANYO, diferenciaAnyos);
		fechaAux.incrementar(MES);
		while (esMayor(fechaAux) || esIgual(fechaAux)) {
			diferenciaMeses++;
			fechaAux.incrementar(MES);
		}
		return diferenciaMeses;
	}

	/**
	 * Steps one day at a time, so the loop runs once per day of difference; it returns 0 when
	 * fecha is not earlier.
	 */
	public int obtenerDiferenciaDias(DatePlus fecha) {
		int diferenciaDias = 0;
		DatePlus fechaAux = fecha.copiarFecha();
		fechaAux.incrementar(DIA);
		while (esMayor(fechaAux) || esIgual(fechaAux)) {
			diferenciaDias++;
			fechaAux.incrementar(DIA);
		}
		return diferenciaDias;
	}

	/**
	 * Integer division drops partial weeks, e.g. 13 days give 1.
	 */
	public int obtenerDiferenciaSemanas(DatePlus fecha) {
		int numDias = obtenerDiferenciaDias(fecha);
		return numDias / 7;
	}

	/**
	 * Positive when this is later. Days, hours, minutes and seconds fall through the divisions:
	 * 90,000,000 ms as days goes /24, /60, /60, /1000 and gives 1. Years and months use the
	 * stepping counters instead. Milliseconds and unknown names match no case and return the raw
	 * millisecond gap.
	 */
	public long obtenerDiferencia(String cadenaCampo, DatePlus fecha) {
		int enteroCampo;
		long diferencia = super.getTimeInMillis() - fecha.getTimeInMillis();

		enteroCampo = obtenerEnteroCampo(cadenaCampo);
		// Cascading divisions turn the millisecond difference into the requested unit
		switch (enteroCampo) {
		case Calendar.DAY_OF_MONTH:
			diferencia = diferencia / 24;
		case Calendar.HOUR_OF_DAY:
			diferencia = diferencia / 60;
		case Calendar.MINUTE:
			diferencia = diferencia / 60;
		case Calendar.SECOND:
			diferencia = diferencia / 1000;
			break;
		case Calendar.YEAR:
			diferencia = obtenerDiferenciaAnyos(fecha);
			break;
		case Calendar.MONTH:
			diferencia = obtenerDiferenciaMeses(fecha);
		}
		return diferencia;
	}

	/**
	 * Normalizes the case of a field name, e.g. "mes" gives "Mes". Milliseconds and unknown names
	 * give null.
	 */
	public static String formatearCadenaCampo(String cadenaCampo) {
		return obtenerCadenaCampo(obtenerEnteroCampo(cadenaCampo));
	}

	/**
	 * Matching ignores case, and "Annio" is accepted as an alias for the year. Any other unmatched
	 * name yields -1.
	 */
	public static int obtenerEnteroCampo(String cadenaCampo) {
		int enteroCampo;
		if ("Annio".equalsIgnoreCase(cadenaCampo)) {
			cadenaCampo = ANYO;
		}
		enteroCampo = ANYO.equalsIgnoreCase(cadenaCampo) ? Calendar.YEAR
				: MES.equalsIgnoreCase(cadenaCampo) ? Calendar.MONTH
						: DIA.equalsIgnoreCase(cadenaCampo) ? Calendar.DAY_OF_MONTH
								: HORA.equalsIgnoreCase(cadenaCampo) ? Calendar.HOUR_OF_DAY
										: MINUTO.equalsIgnoreCase(cadenaCampo) ? Calendar.MINUTE
												: SEGUNDO
														.equalsIgnoreCase(cadenaCampo) ? Calendar.SECOND
														: MILISEGUNDO
																.equalsIgnoreCase(cadenaCampo) ? Calendar.MILLISECOND
																: -1;
		return enteroCampo;
	}

	public static String obtenerCadenaCampo(int enteroCampo) {
		String cadenaCampo;
		switch (enteroCampo) {
		case Calendar.DAY_OF_MONTH:
			cadenaCampo = DIA;
			break;
		case Calendar.MONTH:
			cadenaCampo = MES;
			break;
		case Calendar.YEAR:
			cadenaCampo = ANYO;
			break;
		case Calendar.HOUR_OF_DAY:
			cadenaCampo = HORA;
			break;
		case Calendar.MINUTE:
			cadenaCampo = MINUTO;
			break;
		case Calendar.SECOND:
			cadenaCampo = SEGUNDO;
			break;
		default:
			cadenaCampo = null;
		}
		return cadenaCampo;
	}

	/**
	 * Keeps the field's current value and resets every finer field, e.g. with DIA the date moves
	 * to the start of its day.
	 */
	public void inicializar(String cadenaCampo) {
		inicializar(cadenaCampo, get(cadenaCampo));
	}

	/**
	 * Sets the field, then recurses to the next finer field with its lowest value: month and day
	 * get 1, hour, minute and second get 0. For example, inicializar(MES, 3) gives 1 March at
	 * 00:00:00 of the current year. The recursion ends at SEGUNDO, so milliseconds keep their
	 * value.
	 */
	public void inicializar(String cadenaCampo, int valor) {
		int valorInicial;
		set(cadenaCampo, valor);
		if (!SEGUNDO.equalsIgnoreCase(cadenaCampo)) {
			if (ANYO.equalsIgnoreCase(cadenaCampo)) {
				cadenaCampo = MES;
			} else if (MES.equalsIgnoreCase(cadenaCampo)) {
				cadenaCampo = DIA;
			} else if (DIA.equalsIgnoreCase(cadenaCampo)) {
				cadenaCampo = HORA;
			} else if (HORA.equalsIgnoreCase(cadenaCampo)) {
				cadenaCampo = MINUTO;
			} else if (MINUTO.equalsIgnoreCase(cadenaCampo)) {
				cadenaCampo = SEGUNDO;
			} else {
				// Names outside the chain, such as milliseconds, stop after the first set.
				return;
			}
			valorInicial = 0;
			if (MES.equals(cadenaCampo) || DIA.equals(cadenaCampo)) {
				valorInicial = 1;
			}
			inicializar(cadenaCampo, valorInicial);
		}
	}

	public String obtenerMes(String language) {
		return (language.equalsIgnoreCase(LANGUAGE_SPANISH) ? textMonth_Spanish[get("Mes") - 1]
				: textMonth_English[get("Mes") - 1]);
	}

	public String obtenerDiaDeLaSemana(String language) {
		return (language.equalsIgnoreCase(LANGUAGE_SPANISH) ? textDay_Spanish[get(DAY_OF_WEEK) - 1]
				: textDay_English[get(DAY_OF_WEEK) - 1]);

	}

	public static String obtenerCadenaFechaActual() {
		return obtenerCadenaFechaActual(false);
	}

	/**
	 * Formats the current date, including the time only when requested.
	 */
	public static String obtenerCadenaFechaActual(boolean tieneHora) {
		DatePlus fechaActual = new DatePlus(tieneHora);
		return fechaActual.obtenerCadena();
	}

	/**
	 * The no-argument instance is date-only, so this returns today's midnight in the default zone,
	 * not the current instant.
	 */
	public static long obtenerTiempoFechaActual() {
		DatePlus fechaActual = new DatePlus();
		return fechaActual.getTimeInMillis();
	}

	/**
	 * Null or empty input gives today's midnight; any other string is parsed as by the String
	 * constructor.
	 */
	public static Date getDate(String cadenaFechaYHora) throws Exception {
		DatePlus datePlus;
		if (cadenaFechaYHora == null || cadenaFechaYHora.equals("")) {
			datePlus = new DatePlus();
		} else {
			datePlus = new DatePlus(cadenaFechaYHora);
		}
		return datePlus.getTime();
	}
	
	/**
	 * Uses the zone's raw offset, so daylight saving time is not applied.
	 */
	public DatePlus getDateWithOffset(String nameTimeZone, boolean toTimeZone){
		TimeZone tz = TimeZone.getTimeZone(nameTimeZone);
		return getDateWithOffset(tz.getRawOffset(), toTimeZone);
	}
	
	/**
	 * For example, 5 h and 30 min give 19,800,000 ms.
	 */
	public DatePlus getDateWithOffset(int utc_hour, int utc_minute, boolean toTimeZone){
		int millisecondesTimeZone = 3600000*utc_hour + 60000*utc_minute;
		return getDateWithOffset(millisecondesTimeZone, toTimeZone);
	}

	/**
	 * Shifts by the target offset minus this calendar's raw offset, reversed when toTimeZone is
	 * false. With this zone at UTC+1 and a UTC target, the shift is -3,600,000 ms, moving 10:00 to
	 * 09:00. The shift is applied in whole seconds to a new instance that has time enabled and the
	 * default zone.
	 */
	public DatePlus getDateWithOffset(int millisecondsTimeZone, boolean toTimeZone){
		int millisecondsOffset = millisecondsTimeZone - getTimeZone().getRawOffset();
		if(!toTimeZone){
			millisecondsOffset = -millisecondsOffset;
		}
		DatePlus dateOffset = new DatePlus(getTime());
		dateOffset.incrementar(SEGUNDO, millisecondsOffset/1000);	
		return dateOffset;
	}

	/******
	 * Convert date hour country origin to hour phone. It takes into account the offsets and DST
	 * of the source time zone and of the phone's time zone.
	 * @param stringDateSource 
	 * 		Date source parsed with formater
	 * @param formater
	 * 		SimpleDateFormat used to parse and print the dates
	 * @param localeDateSource
	 * 		Time zone id of the source country
	 * @return 
	 * 		Date converted to the phone's time zone
	 * @throws ParseException 
	 */
	public static Date convertDateToLocalePhone(String stringDateSource,SimpleDateFormat formater, String localeDateSource) throws ParseException {
		// The string is parsed in the formatter's own zone.
		Date date = formater.parse(stringDateSource);
		System.out.println("Fecha en PAIS FUENTE: "+formater.format(date));
		
		Calendar calendarCountrySource = Calendar.getInstance(TimeZone.getTimeZone(localeDateSource));
		calendarCountrySource.setTime(date);
		// Offsets are taken at the parsed instant, so each side applies DST as it stands on that
		// date.
		System.out.println("GMT PAIS FUENTE: "+ (calendarCountrySource.get(Calendar.ZONE_OFFSET)+calendarCountrySource.get(Calendar.DST_OFFSET)) );

		Calendar calendarLocalePhone = Calendar.getInstance();
		calendarLocalePhone.setTime(date);
		System.out.println("GMT PHONE: "+ (calendarLocalePhone.get(Calendar.ZONE_OFFSET)+calendarLocalePhone.get(Calendar.DST_OFFSET)) );

		// The net shift is the phone offset minus the source offset: a source at +2 h and a phone
		// at +1 h move 10:00 to 09:00. The intermediate values are printed to standard output.
		Calendar calendarHourConvert = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calendarHourConvert.setTime(date);
		//Pass Locale Source to GMT
		calendarHourConvert.add(Calendar.MILLISECOND, (calendarCountrySource.get(Calendar.ZONE_OFFSET)+calendarCountrySource.get(Calendar.DST_OFFSET))*-1);
		System.out.println("Fecha en GMT: "+formater.format(calendarHourConvert.getTime()));
		//Pass GMT to Locale Phone
		calendarHourConvert.add(Calendar.MILLISECOND, (calendarLocalePhone.get(Calendar.ZONE_OFFSET)+calendarLocalePhone.get(Calendar.DST_OFFSET)));
		System.out.println("Fecha en Pais Telefeno: "+formater.format(calendarHourConvert.getTime()));
		return calendarHourConvert.getTime();
	}
}

/*
 * Shows the season calendar. A background thread reads every circuit, sorts them by race start
 * time, adds one row per race, marks the next race and then scrolls to that row. Each row's text,
 * flag, background and style are queued through postToMainHandler, while inflateRow queues the
 * attach itself on handler. The per-row state given to addRaceRow (0 before, 1 next, 2 after)
 * picks the drawable and text style, and DateComparator supplies the order.
 */
package com.gm.f1.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.gm.a.model.Race;
import com.gm.a.model.TeamInfo;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.BackgroundColorTask;
import com.gm.f1.listeners.RaceClickListener;
import com.gm.f1.threads.tasks.RunnableSetClickable;
import com.gm.f1.threads.tasks.RunnableSetImageResource;
import com.gm.f1.threads.tasks.RunnableSetTextAppearance;
import com.gm.f1.threads.tasks.RunnableSetTextViewText;
import com.gm.f1.threads.tasks.RunnableToast;
import com.gm.f1.util2.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class MenuRaces extends MenusHeaderGeneralAHeredar {

	private String logTag = "MenuRaces";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		
		new Thread() {

			@Override
			public void run() {
				beginLoading();

				LinearLayout linearLayoutRowsOfList = (LinearLayout) findViewById(R.id.LinearLayoutRowsOfList);
				Log.d(logTag, "linearLayoutRowsOfList "+linearLayoutRowsOfList);

				HashMap<Long, Race> mapCircuit = null;
				try {
					// If the fetch throws, a toast is queued and mapCircuit stays null. The next
					// block then throws on values() and only logs, so circuitsOrderedByDate stays
					// null too.
					mapCircuit = SessionHelper.getDataSource().getCircuits();
				} catch (Exception e) {
					postToMainHandler(new RunnableToast(MenuRaces.this, R.string.error_facade_static_null,  Toast.LENGTH_LONG, logTag + "onCreate"));
				}

				Collection<Race> circuits = null;
				SortedSet<Race> circuitsOrderedByDate = null;
				try {
					circuits = mapCircuit.values();
					DateComparator datc = new DateComparator();
					// A TreeSet keeps a single element for races whose start times compare equal,
					// so two races starting at the same moment show as one row.
					circuitsOrderedByDate = new TreeSet<Race>(datc);
					circuitsOrderedByDate.addAll(circuits);
				} catch (Exception e) {
					Log.e(logTag, "mapCircuit = "+mapCircuit);
					e.printStackTrace();
				}

				// We get the current race
				Race nextRace = null;
				try {
					// A failure here leaves nextRace null. The first comparison in the loop then
					// throws, and the outer catch logs it before any row is added.
					nextRace = SessionHelper.getDataSource().getNextRace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// 0 before the next race, 1 for the next race, 2 after it
					int iAmNext = 0;
					LinearLayout rowImNext = null;
					// Trace for races A, B, C in date order with B next: A is added with 0, B sets
					// the state to 1 and becomes rowImNext, and the state becomes 2 before C,
					// which is added with 2. If no circuit id matches, every row gets 0 and no
					// scroll is posted.
					for (Race circuit : circuitsOrderedByDate) {
						if (circuit.getCircuitId().equals(nextRace.getCircuitId())){
							iAmNext = 1;
						}

						// Remember the row of the next race; the rows after it get state 2
						LinearLayout newRow = addRaceRow(linearLayoutRowsOfList, circuit, iAmNext);

						// The state advances only after the row is built, so the matching race
						// itself gets 1. A later circuit with the same id would set it back to 1.
						if (iAmNext == 1) {
							iAmNext = 2;
							rowImNext = newRow;
						}
					}
					if (rowImNext != null) {
						// on the main thread, after the rows it has added are laid out
						final ScrollView sv = (ScrollView) (linearLayoutRowsOfList.getParent());
						final LinearLayout row = rowImNext;
						postToMainHandler(new Runnable() {
							public void run() {
								sv.setFocusable(true);
								sv.scrollTo(0, row.getTop());
							}
						});
					}
				} catch (Exception e) {
					Log.e(logTag, "circuits = "+circuits);
					e.printStackTrace();
				}
				
				linearLayoutRowsOfList.postInvalidate();
				
				endLoading();
			}
		}.start();
	}

	public LinearLayout addRaceRow(LinearLayout viewToAdd, Race circuit, int iAmNext) {
		// The row date is the start time derived from the race's sessions, the same value
		// DateComparator sorts by, so the shown dates follow the row order.
		Calendar circuitOfDate = SessionHelper.getRaceStartTime(circuit.getSessions().values());
		String month = DateFormatter.formatDate(circuitOfDate, "MMM", circuit);
		String day = DateFormatter.formatDate(circuitOfDate, "dd'th'", circuit);
		
		TeamInfo circuitInfo = SessionHelper.getCountryById(circuit.getCountryId());
		long circuitId = circuit.getCircuitId();

		LinearLayout myLayout = (LinearLayout) inflateRow(R.layout.row_races, viewToAdd);

		TextView textViewRacesDay, textViewRacesMonth, textViewRaceName, textViewRacePlaceName;

		List<TextView> textViews = new ArrayList<TextView>();
		List<String> texts = new ArrayList<String>();

		// Days
		textViewRacesMonth = (TextView) myLayout.findViewById(R.id.TextViewRacesMonth);
		textViews.add(textViewRacesMonth);
		texts.add(month);

		textViewRacesDay = (TextView) myLayout.findViewById(R.id.TextViewRacesDay);
		textViews.add(textViewRacesDay);
		texts.add(day);

		// Circuit name
		textViewRaceName = (TextView) myLayout.findViewById(R.id.TextViewRaceName);
		textViews.add(textViewRaceName);
		texts.add(circuit.getName());

		// Place
		textViewRacePlaceName = (TextView) myLayout.findViewById(R.id.TextViewRacePlaceName);
		textViews.add(textViewRacePlaceName);
		texts.add(circuitInfo.getName());

		// Set all texts
		postToMainHandler(new RunnableSetTextViewText(textViews, texts));

		// Set image
		ImageView imageViewRacesFlag = (ImageView) myLayout.findViewById(R.id.ImageViewRacesFlag);
		// The ISO code is lowercased before the flag lookup, so upper- and lower-case codes map to
		// the same resource.
		String fullName = circuitInfo.getIsoCode().toLowerCase();
		int flagResource = SessionHelper.getFlagResource(fullName);
		postToMainHandler(new RunnableSetImageResource(imageViewRacesFlag, flagResource));

		// Add red element
		LinearLayout linearLayoutRacesIzquierda = (LinearLayout) myLayout.findViewById(R.id.LinearLayoutRacesIzquierda);
		switch (iAmNext) {
		case 0:
			// Races before the next one
			addRightPlaceholder(myLayout);
			break;
		case 1:
			// Highlight—the new Next race
			highlightRaceRow(linearLayoutRacesIzquierda, textViewRacesDay, textViewRacesMonth);
			break;
		case 2:
			// If there's already a highlighted race, add efect on the smaller image
			addLeftPlaceholder(linearLayoutRacesIzquierda);
			break;
		}

		InterfazGraficaAHeredar.postToMainHandler(new RunnableSetClickable(myLayout));
		
		myLayout.setOnClickListener(new RaceClickListener(circuit, circuit.getName()));

		return myLayout;
	}

	/**
	 * synchronized keeps concurrent callers from interleaving inflate and post, so addView tasks
	 * are queued in call order. Inflating with attachToRoot false applies viewToAdd's layout
	 * parameters without attaching, so the returned row may not be in the list yet. A null
	 * viewToAdd is only logged.
	 */
	public synchronized View inflateRow(int rowResource, final ViewGroup viewToAdd) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (viewToAdd == null)
			Log.e(logTag, "viewToAdd = " + viewToAdd);
		final View viewInflated = inflater.inflate(rowResource, viewToAdd, false);

		// Add the inflated view on the UI thread
		handler.post(new Runnable() {

			public void run() {
				try {
					viewToAdd.addView(viewInflated);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Log.d(logTag, "viewInflated " + viewInflated);

		return viewInflated;
	}

	private void addRightPlaceholder(LinearLayout myLayout) {
		LinearLayout linearLayoutRacesDerecha = (LinearLayout) myLayout.findViewById(R.id.LinearLayoutRacesDerecha);
		postToMainHandler(new BackgroundColorTask(linearLayoutRacesDerecha, R.drawable.noticiaderechapequena));
	}

	private void addLeftPlaceholder(LinearLayout linearLayoutRacesIzquierda) {
		postToMainHandler(new BackgroundColorTask(linearLayoutRacesIzquierda, R.drawable.noticiaizquierdapequena_blanco));
	}

	private void highlightRaceRow(LinearLayout linearLayoutRacesIzquierda, TextView textViewRacesDay, TextView textViewRacesMonth) {
		postToMainHandler(new BackgroundColorTask(linearLayoutRacesIzquierda, R.drawable.noticiaizquierdapequena_negro));
		postToMainHandler(new RunnableSetTextAppearance(textViewRacesDay, R.style.text_red_big_bold));
		postToMainHandler(new RunnableSetTextAppearance(textViewRacesMonth, R.style.text_red_big_bold));
	}

	/**
	 * Takes Object but casts both sides to Race, so it must only be given races, as in the TreeSet
	 * above.
	 */
	public static class DateComparator implements Comparator<Object> {
		@Override
		public int compare(Object object1, Object object2) {
			return compareRaces((Race) object1, (Race) object2);
		}

			
		/**
		 * Orders races earliest start first; Calendar.compareTo is negative when race1 starts
		 * before race2.
		 */
		public int compareRaces(Race race1, Race race2) {
		return SessionHelper.getRaceStartTime(race1.getSessions().values()).compareTo(
				SessionHelper.getRaceStartTime(race2.getSessions().values()));
		}

	}
	
}

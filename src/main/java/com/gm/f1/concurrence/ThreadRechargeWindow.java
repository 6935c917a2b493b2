/*
 * Rebuilds the qualifying or race session screen from a background thread that extends
 * FatherThread, which runs action() on a schedule whose default sleep is set to 1 in the
 * constructor. The first action inflates the live comments, results and forum panel, sets the
 * button labels and wires each button to a listener code. Every action then reloads the circuit's
 * comments and results, refreshes the live panel or builds the car classification strip, and
 * updates the race flag. killMe is called unless this circuit is the next race and its session is
 * live. View changes are posted through InterfazGraficaAHeredar.postToMainHandler, and the static
 * lastCharged field on the listener class decides which panel a live refresh redraws.
 */
package com.gm.f1.concurrence;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.cars.objects.Car;
import com.gm.f1.cars.objects.ObjectLoader;
import com.gm.f1.concurrence.runnable.RunnableSetImageViewResource;
import com.gm.f1.listeners.OnClickListenerChangeStyleDriversTeamLiveComentsResults;
import com.gm.f1.listeners.RunnableSetTextViewTextResource;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubSubMenuQualifyingRace;
import com.gm.f1.views.CarsHorizontalScrollView;
import com.gm.f1data.R;
import com.gm.f1data.data.Result;

import java.util.SortedSet;

public class ThreadRechargeWindow extends FatherThread{

	private static String tag = "ThreadRechargeWindow";
	/**
	 * Screen that this thread fills; its views are looked up by id on each action.
	 */
	SubSubMenuQualifyingRace subSubMenuQualifyingRace ;
	/**
	 * Session selector, received as raceOrQualify and passed unchanged to every data lookup and
	 * listener.
	 */
	boolean QX;
	long idCircuit;
	/**boolean to analizate the first time than charge the comments result**/
	
	boolean firstActionToRemoveCarsAndAddAnimation = true;
	
	boolean wait ;
	
	/**
	 * Constructor
	 */
	public ThreadRechargeWindow(SubSubMenuQualifyingRace subSubMenuQualifyingRace,
			Long idCircuit, boolean raceOrQualify) {
		// idCircuit arrives as a Long and is unboxed into the primitive field, so passing null
		// throws NullPointerException here.
		this.subSubMenuQualifyingRace = subSubMenuQualifyingRace;
		this.QX = raceOrQualify;
		this.idCircuit = idCircuit;
		
		//Se define el tiempo de wait del thread.
		setStateThreadDefaultTimeToSleep(1);
		
		//Al crear el hilo en la clase ThreadRechargeWindow reseteamos el 
		//lastCharged, para que se carguen primero los comentarios de la sessión.
		OnClickListenerChangeStyleDriversTeamLiveComentsResults.lastCharged=0;
	}



	/**
	 * One cycle of the thread; beginLoading at the start is paired with the endLoading call that
	 * follows the flag update.
	 */
	@Override
	protected void action() {

		InterfazGraficaAHeredar.getCurrentInstance().beginLoading();
		
		// Only the first cycle builds the panel and its buttons; later cycles reuse them.
		if(firstActionToRemoveCarsAndAddAnimation){
			//Creamos el nuevo inflater.
			subSubMenuQualifyingRace.inflateViewAsync(R.layout.comments_result_forum, subSubMenuQualifyingRace.driversTeamLayout);
			
			//Inicializamos los botones de los comments results forum
			Button liveComments = (Button) subSubMenuQualifyingRace.findViewById(R.id.ButtonComment);
			Button results = (Button) subSubMenuQualifyingRace.findViewById(R.id.ButtonResult);
			//Buscamos el botón forum y le añadimos los listeners.
			Button forum = (Button) subSubMenuQualifyingRace.findViewById(R.id.ButtonForum);

			// Label changes are posted so they run on the UI thread, while the click listeners
			// below are set directly from this thread.
			InterfazGraficaAHeredar.postToMainHandler(new RunnableSetTextViewTextResource(liveComments, R.string.live_comments));
			InterfazGraficaAHeredar.postToMainHandler(new RunnableSetTextViewTextResource(results, R.string.results));
			InterfazGraficaAHeredar.postToMainHandler(new RunnableSetTextViewTextResource(forum, R.string.forum));

			// Listener codes are 0 for live comments, 3 for results and 4 for forum; actionInLive
			// compares lastCharged with the same codes.
			liveComments.setOnClickListener(new OnClickListenerChangeStyleDriversTeamLiveComentsResults(0, idCircuit, QX));
			results.setOnClickListener(new OnClickListenerChangeStyleDriversTeamLiveComentsResults(3, idCircuit, QX));
			forum.setOnClickListener(new OnClickListenerChangeStyleDriversTeamLiveComentsResults(4, idCircuit, QX));
		}
		
		// Runs on every cycle, so the comment panel, the car strip and the flag below all work
		// from freshly loaded data.
		FinderObjectFromF1Data.chargeCommentsAndResultsCircuit(idCircuit, QX);
		
		// On the first cycle, comments are shown whether or not the session is live, which matches
		// the constructor resetting lastCharged to 0.
		if(firstActionToRemoveCarsAndAddAnimation){
			chargeComments();
		}

		// The live branch needs both conditions. For a past circuit the else branch builds the
		// classification strip once, and the check below then calls killMe.
		if(FinderObjectFromF1Data.getNextRace().getCircuit_id() == idCircuit && FinderObjectFromF1Data.isLive(QX) )
		{
			actionInLive();
		}else{
			LinearLayout linearLayoutForCars = (LinearLayout)subSubMenuQualifyingRace.findViewById(R.id.LinearLayoutCars);
			CarsHorizontalScrollView.createCarsClasificationForCircuitDriversHorizontalScrollView(linearLayoutForCars, idCircuit, QX);
		}

		chargeFlagRace();

		InterfazGraficaAHeredar.getCurrentInstance().endLoading();


		// This is the negation of the live test above. For example, if the circuit is the next
		// race but isLive returns false, the second clause holds and killMe is called after this
		// single pass.
		if(
				FinderObjectFromF1Data.getNextRace().getCircuit_id() != idCircuit|| 
				(
						FinderObjectFromF1Data.getNextRace().getCircuit_id() == idCircuit
						&& !FinderObjectFromF1Data.isLive(QX) 
				)
		){
			killMe();
		}
		
		// Cleared only after the first full pass, so later cycles skip the panel setup and the
		// forced comment load.
		firstActionToRemoveCarsAndAddAnimation=false;
	}



	/**
	 * Shows or hides the race-state flag icon according to the flag of the session results being
	 * shown.
	 */
	private void chargeFlagRace() {
		try{
			String flagRace = FinderObjectFromF1Data.getSessionResultsToShow().getFlag();
			final ImageView imageFlagRace = (ImageView) subSubMenuQualifyingRace.findViewById(R.id.ImageViewFlagStateRace);

			// A null flag or "-" hides the icon; INVISIBLE keeps its layout space. Any other value
			// loses its hyphens before the lookup, so "x-y" becomes the key "flagrace_xy".
			if(flagRace != null && ! flagRace.equalsIgnoreCase("-")){
				String pathFlagRace = "flagrace_" + flagRace.replace("-", "");
				int identifierResource = FinderObjectFromF1Data.getMapResourcesStatic().get(pathFlagRace);

				InterfazGraficaAHeredar.postToMainHandler(new RunnableSetImageViewResource(imageFlagRace, identifierResource));
				InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
					public void run() {
						imageFlagRace.setVisibility(View.VISIBLE);
					}
				});
			}else{
				InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
					public void run() {
						imageFlagRace.setVisibility(View.INVISIBLE);
					}
				});
				
			}
		}catch(Exception e){
			// Any failure here is only printed, and the flag view keeps its previous image and
			// visibility.
			e.printStackTrace();
		}
	}

	/**
	 * Posts a redraw of the live comments panel (code 0) to the UI thread and returns without
	 * waiting for it.
	 */
	private void chargeComments() {


		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {

			@Override
			public void run() {
				//Se carga lo primero los comentarios, por lo que cargaremos comentarios
				OnClickListenerChangeStyleDriversTeamLiveComentsResults.actionTodo(subSubMenuQualifyingRace, 0, idCircuit, QX);					
			}
		});
		

	}


	/**
	 * Posts a redraw of the results panel (code 3) to the UI thread and returns without waiting
	 * for it.
	 */
	private void chargeResults() {

		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {

			@Override
			public void run() {
				//Cargamos los resultados
				OnClickListenerChangeStyleDriversTeamLiveComentsResults.actionTodo(subSubMenuQualifyingRace, 3, idCircuit, QX);					
			}
		});
	}


	/**
	 * Redraws only the panel the user last chose: 0 for comments, 3 for results. Any other value,
	 * such as 4 for forum, leaves the panel untouched by the live refresh.
	 */
	public void actionInLive() {
		if(OnClickListenerChangeStyleDriversTeamLiveComentsResults.lastCharged== 0)
			{
				chargeComments();
			}
			else{
				if(OnClickListenerChangeStyleDriversTeamLiveComentsResults.lastCharged== 3){
					chargeResults();
				}
			}
		
	}



	
	
	
	private void actualizateCars(long idCircuit, boolean raceOrQualify){
		if(firstActionToRemoveCarsAndAddAnimation) 
		{
			InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
				
				@Override
				public void run() {
					LinearLayout linearLayoutForCars = (LinearLayout)subSubMenuQualifyingRace.findViewById(R.id.LinearLayoutCars);
					linearLayoutForCars.removeAllViews();
				}
			});
			
			createCars(ObjectLoader.cars, idCircuit, raceOrQualify, false);
			LinearLayout linearLayoutForCars = (LinearLayout)subSubMenuQualifyingRace.findViewById(R.id.LinearLayoutCars);
			SubSubMenuQualifyingRace.inflateView(R.layout.car_surface, linearLayoutForCars);
		}else{
			createCars(ObjectLoader.cars, idCircuit, raceOrQualify, true);
		}
	}


	/**
	 * With actualizate false, clears the set and adds a new Car for each result, holding its
	 * position, the driver's short name and the cached flag and car bitmaps. With true, it only
	 * updates the positions of cars already in the set.
	 */
	public static void createCars(SortedSet<Car> cars, long idCircuit, boolean raceOrQualify, boolean actualizate) {
		if(!actualizate)cars.clear();
		//Buscamos los corredores
		for(Result result : FinderObjectFromF1Data.getSessionResultsToShow().getMapResult().values()){
			//Buscamos un corredor mediante la id de el

			if(!actualizate){
				//Obtenemos el bitmap desde la cache de la bandera del corredor

				Bitmap flagBitmap = FinderObjectFromF1Data.getDriverFlagBitmap(FinderObjectFromF1Data.getDriver(result.getDriver_id()));
				//Obtenemos el bitmap desde la cache de el coche del corredor
				Bitmap carBitmap = FinderObjectFromF1Data.getTeamCarBitmap(FinderObjectFromF1Data.getTeamDriver(FinderObjectFromF1Data.getDriver(result.getDriver_id())));				

				//Ahora lo que hacemos es instanciar el coche,al cual le pasaremos la posición en la carrera
				//el piloto y el coche del piloto.
				Car car = new Car(0,result.getPosition().intValue(), 
						FinderObjectFromF1Data.getDriver(result.getDriver_id()).getShort_name(),flagBitmap, carBitmap);
				//Una vez tenemos el coche, lo guardamos.
				cars.add(car);
			}else{
				// Cars are matched by driver short name. A result placing that driver third sets
				// positionInRace to 3 on each car with that name; a result with no matching car
				// adds nothing.
				String name = FinderObjectFromF1Data.getDriver(result.getDriver_id()).getShort_name();
				for(Car car: cars){
					if(car.getDriverName().equals(name)){
						car.setPositionInRace(result.getPosition().intValue());
					}
				}
			}

		}
	}
}

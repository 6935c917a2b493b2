/*
 * Builds an SQLite database from caller-supplied CREATE statements and, on a version bump, drops
 * the listed tables and rebuilds them, discarding their data.
 */
package com.gm.androidlibraries;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper{

	public String dataBaseName;
	public int dataBaseVersion;
	public List<String> tables;
	public List<String> comandsCreateTable;

	private static final String TAG = "*********** DatabaseHelper ********";

	public DatabaseHelper(Context context, String nameDataBase, int versionDataBase, List<String> tables, List<String> comandsCreateTables) {

		super(context, nameDataBase, null, versionDataBase);
		this.dataBaseName = nameDataBase;
		this.dataBaseVersion = versionDataBase;
		this.tables = tables;
		this.comandsCreateTable = comandsCreateTables;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// SQLiteOpenHelper calls this when the database file is first created; commands run in
		// list order.
		for(String comand : comandsCreateTable){
			db.execSQL(comand);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.v(TAG, "Actualizando la version del esquema de base de datos de la version " + oldVersion
				+ " a la version "+ newVersion + ". Todos los datos de la version antigua seran destruidos");

		// Each name in tables is dropped before onCreate reruns every create command, so both
		// lists must cover the same tables, or a CREATE without IF NOT EXISTS fails on a table
		// left behind.
		for(String table : tables){
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		onCreate(db);
	}

}

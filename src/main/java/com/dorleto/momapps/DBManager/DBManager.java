package com.dorleto.momapps.DBManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorleto.momapps.DataModelPack.Name_DataModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one SQLite database shipped in assets under DATABASE_NAME. open() must run before any
 * query method, since they all use db.
 */
public class DBManager {
	// DATABASE constant and table constants
	SQLiteDatabase db;
	public static final String KEY_ID = "_id";
	public static final String KEY_TITLE = "name";
	public static final String KEY_DESCRIPITION = "meaning";
	public static final String KEY_TYPE = "type_";

	public static final String DATABASE_TABLE_BOOKMARK = "tbl_bookmark";

	final Context context;
	public static final String DATABASE_NAME = "MuslimNameSearch";
	public static final String DATABASE_TABLE_GIRLSNAME = "tbl_girlsname";
	public static final String DATABASE_TABLE_BOYSNAME = "tbl_boysname";
	static final int DATABASE_VERSION = 1;

	DatabaseHelper DBHelper;

	// Static Inner Class which opens the database
	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * DatabaseHelper Class constructor
		 * 
		 * @param context
		 */
		public DatabaseHelper(Context context) {
			// This name must match the asset name and the path checked in checkDataBase, so the
			// helper opens the copied file.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// The tables come with the database copied from the assets folder.
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		// No schema migrations are performed.
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	// constructor for our DBManager class
	public DBManager(Context ctx) {
		// initialize Context to ctx
		this.context = ctx;

		DBHelper = new DatabaseHelper(context);
	}

	// ---opens the database---
	public DBManager open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	// /////////////// For Database Copy from Asset folder methods/////////////
	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		// Copies only when no openable database file exists, so bookmarks saved in tbl_bookmark
		// are not overwritten by a later call.
		boolean mDataBaseExist = checkDataBase();
		if (!mDataBaseExist) {
			// Opening through the helper first creates the databases directory and an empty file,
			// which copyDataBase then overwrites. The connection is closed first, so the next
			// open() reads the copy.
			DBHelper.getReadableDatabase();
			DBHelper.close();
			try {

				copyDataBase();

			} catch (IOException mIOException) {
				// The IOException is rethrown as an Error, which handlers catching only Exception
				// will not stop.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
			// A file that cannot be opened read-only counts as absent. Only SQLiteException is
			// caught here.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	public long copyDataBase() throws IOException {

		// Open your local db as the input stream

		String DB_PATH = context.getDatabasePath(DATABASE_NAME).getPath();

		// The asset and the target file share DATABASE_NAME. The target is rewritten from its
		// first byte.
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		long length = 0;

		// Open the just created empty db as the output stream
		OutputStream myOutput = new FileOutputStream(DB_PATH);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];

		// read returns -1 at end of stream, which ends the loop. Each chunk is at most 1024 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, (int) length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

		return length;

	}

	// /////////get all girls name
	public List<Name_DataModel> getall_girlsname() {
		// An empty table gives an empty list, never null.
		List<Name_DataModel> mName_DataModel = new ArrayList<Name_DataModel>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE_GIRLSNAME;

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Name_DataModel mDatamodel = new Name_DataModel();

				// Reads columns by position as _id, name, meaning, type. A non-numeric id throws
				// NumberFormatException.
				mDatamodel.setId(Integer.parseInt(cursor.getString(0)));
				mDatamodel.setStr_name(cursor.getString(1));
				mDatamodel.setStr_meaning(cursor.getString(2));
				mDatamodel.setStr_type(cursor.getString(3));

				mName_DataModel.add(mDatamodel);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return mName_DataModel;
	}

	// //////// get all boys name
	public List<Name_DataModel> getall_boysname() {
		List<Name_DataModel> mName_DataModel = new ArrayList<Name_DataModel>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE_BOYSNAME;

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Name_DataModel mDatamodel = new Name_DataModel();

				// Same positional column layout as the girls' table.
				mDatamodel.setId(Integer.parseInt(cursor.getString(0)));
				mDatamodel.setStr_name(cursor.getString(1));
				mDatamodel.setStr_meaning(cursor.getString(2));
				mDatamodel.setStr_type(cursor.getString(3));

				mName_DataModel.add(mDatamodel);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return mName_DataModel;
	}

	// //////// get all bookmark records
	public List<Name_DataModel> getallbookmark() {
		List<Name_DataModel> mName_DataModel = new ArrayList<Name_DataModel>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE_BOOKMARK;

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Name_DataModel mDatamodel = new Name_DataModel();

				// Bookmark rows are read with the same positional layout as the name tables.
				mDatamodel.setId(Integer.parseInt(cursor.getString(0)));
				mDatamodel.setStr_name(cursor.getString(1));
				mDatamodel.setStr_meaning(cursor.getString(2));
				mDatamodel.setStr_type(cursor.getString(3));

				mName_DataModel.add(mDatamodel);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return mName_DataModel;
	}

	// //////////////////////// get one record from bookamrk
	public boolean check_exist_book(String str_name, String str_meaning) {
		boolean flag = false;
		String strsql = "SELECT * FROM  " + DATABASE_TABLE_BOOKMARK
				+ "  WHERE   " + KEY_TITLE + " = ? and "
				+ KEY_DESCRIPITION + " = ?";
		// Matches on name and meaning together, so one name with a different meaning is a separate
		// bookmark. String.valueOf turns a null argument into the text "null".
		Cursor c = db.rawQuery(strsql, new String[] {
				String.valueOf(str_name), String.valueOf(str_meaning) });
		flag = c.moveToFirst();
		c.close();
		return flag;
	}

	// ///delete one bookmark

	public void deleteOneBookmark(String str_name, String str_meaning) {
		// Deletes every row with this name and meaning, so duplicate bookmarks are removed
		// together.
		db.execSQL("delete from " + DATABASE_TABLE_BOOKMARK + " where  "
				+ KEY_TITLE + "=? and " + KEY_DESCRIPITION
				+ " =?", new Object[] { String.valueOf(str_name),
				String.valueOf(str_meaning) });
	}


	// ---insert add bookmark records---
	public void addBookmark(String name, String mean, String type) {
		// create ContentValues object referred as initial values
		ContentValues newValues = new ContentValues();
		// assign values for each column
		newValues.put(KEY_TITLE, name);
		newValues.put(KEY_DESCRIPITION, mean);
		newValues.put("type", type);
		// insert the row
		db.insert(DATABASE_TABLE_BOOKMARK, null, newValues);
	}

}

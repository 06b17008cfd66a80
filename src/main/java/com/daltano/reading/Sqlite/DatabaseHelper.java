/*
 * Stores reading-test data in a local SQLite database with four tables: headings, passages,
 * questions keyed to a test number, and per-test results. The constructor opens a writable
 * connection, so onCreate or onUpgrade runs as soon as the helper is built. onCreate makes only
 * the heading and result tables. The passage and question tables come from CreatePassageTable and
 * CreateQuestionTable, which must run before rows are inserted into them. Inserts overwrite rows
 * with the same key, and query methods return open cursors that the caller must close.
 */
package com.daltano.reading.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class DatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    /**
     * Filled by the constructor's getWritableDatabase call; the other methods fetch their own
     * handle instead of using this field.
     */
    SQLiteDatabase sdb;

    /**
     * The onCreate SQL repeats the heading and result column names as literal text, so renaming
     * these constants also means editing those CREATE strings.
     */
    public static final String Database_Name = "DALTANO_READING.db";
    public static final String Head_Table_Name = "READINGHEAD";
    public static final String Head_id = "ID";
    public static final String Head_text = "READING_Head";
    public static final String Question_Table_Name = "reading_Question";
    public static final String Question_id = "QID";
    public static final String Question_Testid = "test_num";
    public static final String Question_Question = "reading_question";
    public static final String Question_Ans_one = "first_ans";
    public static final String Question_Ans_Two = "second_ans";
    public static final String Passage_Table_Name = "reading_passage";
    public static final String Passage_Id = "test_id";
    public static final String Passage_full = "Passage";
    public static final String Result_Table_Name = "ReadingResult";
    public static final String REsult_test_Id = "Testno";
    public static final String Result_Test_result = "Result";

    //constructor
    public DatabaseHelper(Context context) {
        // Version 1; raising this number makes the framework call onUpgrade, which drops all four
        // tables and loses their data.
        super(context, Database_Name, null, 1);
        this.context = context;
        sdb=getWritableDatabase();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any SQL failure here is shown as a toast and swallowed, so callers get no error.
        try {
            // This statement has no existence guard, so it succeeds only when the heading table is
            // absent. That is the case on first creation, after onUpgrade, and when
            // numberOfRowsHead finds the table missing.
            db.execSQL("Create Table " + Head_Table_Name + "(ID INTEGER Primary key ON CONFLICT IGNORE,READING_Head TEXT)");


            // The guard matters when numberOfRowsHead calls onCreate again on an existing
            // database, where the result table may already exist.
            if (!checkForTableResult(db)) {
                db.execSQL(" Create Table " + Result_Table_Name + "(Testno Integer PRIMARY KEY ,Result Integer)");
            }

        }
        catch(Exception e){ Toast.makeText(context," Sorry for the systematic error", Toast.LENGTH_LONG).show();}
    }
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + Head_Table_Name);
            db.execSQL("DROP TABLE IF EXISTS " + Question_Table_Name);
            db.execSQL("DROP TABLE IF EXISTS " + Passage_Table_Name);
            db.execSQL("DROP TABLE IF EXISTS " + Result_Table_Name);
            // Only the heading and result tables come back here; the passage and question tables
            // stay absent until their Create methods are called again.
            onCreate(db);
        }
        catch(Exception e){ Toast.makeText(context," Sorry for the systematic error", Toast.LENGTH_LONG).show();}
    }

    public boolean insertIntoHeadTable(Integer id, String headtext) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(Head_id, id);
        contentValues.put(Head_text, headtext);


        // The explicit REPLACE overrides the column's ON CONFLICT IGNORE clause. For example,
        // inserting (3,"A") and then (3,"B") leaves one row holding "B". insertWithOnConflict
        // returns -1 only on failure.
        long result = db.insertWithOnConflict(Head_Table_Name, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        if (result == -1)
            return false;
        else
            return true;
    }
    public boolean insertIntoPassageTable(Integer testid, String passage) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(Passage_Id, testid);
        contentValues.put(Passage_full, passage);

        // Fails and returns false if CreatePassageTable has not run yet, because the table would
        // not exist.
        long result = db.insertWithOnConflict(Passage_Table_Name, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        if (result == -1)
            return false;
        else
            return true;
    }

    public boolean insertIntoResultTable(Integer testno, Integer score) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(REsult_test_Id, testno);
        contentValues.put(Result_Test_result, score);

        // Re-saving a score for the same test number replaces the earlier score rather than adding
        // a row.
        long result = db.insertWithOnConflict(Result_Table_Name, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        if(result==-1)
            return false;
        else
            return true;
    }

    // Creates the passage table only if it does not exist yet
    public void CreatePassageTable(){
        // A readable handle is normally the same writable connection, which is why this DDL can
        // run on it.
        SQLiteDatabase sqLiteDatabase =getReadableDatabase();
        if(!checkForTablePassage(sqLiteDatabase)){

            // SQLite does not enforce VARCHAR lengths, so the 50000 only gives the column text
            // affinity.
            sqLiteDatabase.execSQL("CREATE TABLE "+Passage_Table_Name+"("+Passage_Id+" INTEGER Primary key ON CONFLICT IGNORE, "+Passage_full+" Varchar(50000));");
        }
    }



    // Creates the question table only if it does not exist yet
    public void CreateQuestionTable() {
        SQLiteDatabase sqLiteDatabase =getReadableDatabase();
        if(!checkForTableQuestion(sqLiteDatabase)){
            try {
                // test_num holds the same value as the passage table's test_id, which is how
                // questions are grouped per test; no foreign key enforces it.
                sqLiteDatabase.execSQL("CREATE TABLE " + Question_Table_Name + "(" + Question_id + " INTEGER Primary key ON CONFLICT IGNORE, " + Question_Testid + " INTEGER, " + Question_Question + " Varchar(10000), " + Question_Ans_one + " TEXT, " + Question_Ans_Two + " TEXT)");
            }
            catch(Exception e){ Toast.makeText(context," Sorry for the systematic error", Toast.LENGTH_LONG).show();}
        }
    }

    public boolean insertIntoQuestionTable(Integer questionId, Integer testid, String question, String ansone, String anstwo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(Question_id, questionId);
        contentValues.put(Question_Testid, testid);
        contentValues.put(Question_Question, question);
        contentValues.put(Question_Ans_one, ansone);
        contentValues.put(Question_Ans_Two, anstwo);

        // Same replace behaviour as the other inserts, keyed on QID.
        long result = db.insertWithOnConflict(Question_Table_Name,null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        if (result == -1)
            return false;
        else
            return true;
    }


    public Cursor getAllHeadingsSqlite() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The returned cursor stays open and the caller must close it.
        return db.rawQuery("SELECT * from " + Head_Table_Name, null);
    }

    public Cursor getIndividualReadingQuestionDatafromSQLITE(int testID) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The int is written directly into the SQL. A test number with no questions gives an empty
        // cursor, not null.
        return db.rawQuery("SELECT * from " + Question_Table_Name + " where " + Question_Testid + " = " + testID + " ", null);
    }

    public Cursor getIndividualReadingPassageDatafromSQLITE(int testID) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Expect at most one row, since test_id is the primary key.
        return db.rawQuery("SELECT * from " + Passage_Table_Name + " where " + Passage_Id + "=" + testID + " ", null);
    }

    public Cursor getAllReadingResultDatafromSQLITE() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * from " + Result_Table_Name, null);
    }

    public int numberOfRowsHead() {
        SQLiteDatabase db = this.getReadableDatabase();
        if(checkForTableHeadings(db)) {
            // Counts rows without loading them into a cursor.
            return (int) DatabaseUtils.queryNumEntries(db, Head_Table_Name);
        } else {
            // Rebuilds the missing heading table, and the result table only if it is absent, then
            // reports 0 because a fresh table is empty.
            onCreate(db);
            return 0;
        }
    }

    private boolean checkForTableHeadings(SQLiteDatabase db) {
        // sqlite_master lists every schema object, so a row with this name and type 'table' means
        // the table exists. The cursor is closed on both branches to avoid leaking it.
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name='"+Head_Table_Name+"'";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.getCount()>0){
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }
    }
    private boolean checkForTableQuestion(SQLiteDatabase db) {
        // Same lookup as checkForTableHeadings, for the question table.
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name='"+Question_Table_Name+"'";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.getCount()>0){
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }
    }
    private boolean checkForTablePassage(SQLiteDatabase db) {
        // Same lookup, for the passage table.
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name='"+Passage_Table_Name+"'";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.getCount()>0){
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }
    }

    private boolean checkForTableResult(SQLiteDatabase db) {
        // Same lookup, for the result table; onCreate uses it to avoid creating that table twice.
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name="+"'"+Result_Table_Name+"'";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.getCount()>0){
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }
    }
}

/*
 * Reads the points balance from the "prefID" preferences, defaulting to 0, and every row of the
 * result table through DatabaseHelper, then writes both into the profile's two text views.
 */
package com.daltano.reading.Profile;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.daltano.reading.R;
import com.daltano.reading.Sqlite.DatabaseHelper;

/**
 * Shows the points balance and one line for each stored test result.
 */
public class Profile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        int points = getSharedPreferences("prefID", Context.MODE_PRIVATE).getInt("point", 0);
        ((TextView) findViewById(R.id.profile_points)).setText("Points : " + points);

        // Builds one line per stored result; test 3 with 12 right answers gives "Test 3 : 12 right
        // answers\n", and an empty table leaves the text empty.
        StringBuilder results = new StringBuilder();
        Cursor res = new DatabaseHelper(this).getAllReadingResultDatafromSQLITE();
        while (res.moveToNext()) {
            results.append("Test ").append(res.getInt(res.getColumnIndex(DatabaseHelper.REsult_test_Id)))
                    .append(" : ").append(res.getInt(res.getColumnIndex(DatabaseHelper.Result_Test_result)))
                    .append(" right answers\n");
        }
        // Closed once the loop has read every row, since only the built text is used after this.
        res.close();
        ((TextView) findViewById(R.id.profile_results)).setText(results);
    }
}

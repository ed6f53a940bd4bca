/*
 * Wraps one read-write SQLite connection that is opened in the constructor and used for the
 * object's whole life. Sentence reads go through querySentences, which returns Sentence objects in
 * id order. Writes go through update, which stores booleans as 0 or 1 in the sentence table.
 */
package sr.daiv.alls.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import sr.daiv.alls.db.bean.ClassifyBean;
import sr.daiv.alls.db.bean.Sentence;

/**
 * The sentence database. The app ships it as a raw resource, which is copied to dbPath on first
 * use and opened from there.
 */
public class DatabaseHelper {
    private final SQLiteDatabase db;

    public DatabaseHelper(Context context, String language, String dbFileName, String dbDirPath, int rawResId, String dbPath) {
        // Copies only when the file is absent, so an existing copy keeps its likes and learned
        // marks.
        if (!new File(dbPath).exists()) {
            // Creates the folder and any missing parents before the output file is opened.
            new File(dbDirPath).mkdirs();
            try (InputStream in = context.getResources().openRawResource(rawResId);
                 OutputStream out = new FileOutputStream(dbPath)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A copy failure is rethrown as an unchecked exception that names the file and
                // language, so the constructor fails.
                throw new IllegalStateException("cannot copy " + dbFileName + " (" + language + ")", e);
            }
        }
        // Opened read-write because setLiked and setLearned change rows.
        db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public Sentence getSentence(int id) {
        ArrayList<Sentence> sentences = querySentences("id = ?", String.valueOf(id));
        // Returns null when no row has that id.
        return sentences.isEmpty() ? null : sentences.get(0);
    }

    public ArrayList<Sentence> getSentences(int classifyId) {
        return querySentences("classify = ?", String.valueOf(classifyId));
    }

    public ArrayList<Sentence> getLikedSentences() {
        return querySentences("liked = 1");
    }

    public ArrayList<Sentence> search(String word) {
        // English is matched without regard to case because both sides are lowercased; Chinese is
        // matched exactly. The word is bound twice as a parameter, so "Tea" finds an English
        // sentence containing "tea".
        return querySentences("instr(lower(english), lower(?)) > 0 OR instr(chinese, ?) > 0", word, word);
    }

    public ArrayList<ClassifyBean> getClassifies(int page) {
        ArrayList<ClassifyBean> classes = new ArrayList<>();
        // Categories of one page, in id order.
        try (Cursor c = db.rawQuery("SELECT id, name FROM classify WHERE page = ? ORDER BY id", new String[]{String.valueOf(page)})) {
            while (c.moveToNext()) {
                classes.add(new ClassifyBean(c.getInt(0), c.getString(1)));
            }
        }
        return classes;
    }

    /**
     * The fraction of the category's sentences that are learned, 0 for an empty category.
     */
    public float getLearnedPercent(int classifyId) {
        // The average of the 0/1 learned column is the learned fraction: 3 learned out of 4 gives
        // 0.75. The result runs from 0 to 1, not 0 to 100.
        try (Cursor c = db.rawQuery("SELECT avg(learned) FROM sentence WHERE classify = ?", new String[]{String.valueOf(classifyId)})) {
            return c.moveToFirst() ? c.getFloat(0) : 0f;
        }
    }

    public void setLiked(int id, boolean liked) {
        update(id, "liked", liked);
    }

    public void setLearned(int id) {
        update(id, "learned", true);
    }

    private void update(int id, String column, boolean value) {
        ContentValues values = new ContentValues();
        // Booleans are stored as 1 or 0, and querySentences reads liked back as true only when the
        // value is 1.
        values.put(column, value ? 1 : 0);
        db.update("sentence", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * where is pasted into the SQL text. Callers pass fixed clauses with ? placeholders and put
     * the values in args.
     */
    private ArrayList<Sentence> querySentences(String where, String... args) {
        ArrayList<Sentence> sentences = new ArrayList<>();
        // The column order here must match the indexes read below.
        try (Cursor c = db.rawQuery("SELECT id, english, chinese, liked FROM sentence WHERE " + where + " ORDER BY id", args)) {
            while (c.moveToNext()) {
                sentences.add(new Sentence(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3) == 1));
            }
        }
        return sentences;
    }
}

package com.jx.jzjlptlearn.home.study;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jx.jzjlptlearn.home.study.data.content.StudyContentDatabase;

import java.lang.reflect.Field;

/**
 * Test data, not product content: installs a small made-up study_content.db where the app keeps
 * it. Room builds the schema of StudyContentDatabase_Impl (user_version 5), so the app, which ships
 * no content asset, keeps this file when it opens the database.
 *
 * <p>Words: N5 n5-001 水, n5-002 水曜日, n5-003 山, n5-004 川; N4 n4-001 お湯; N3 n3-001 水道 (HIGH),
 * n3-002 湖 (MEDIUM), n3-003 噴水 (LOW). Books in sort order: theme.life.300 (lesson life.01: n5-001,
 * n5-003; life.02: n3-001), theme.travel.300 (travel.01: n5-004), theme.food.200 (food.01: n5-002,
 * n4-001). Item ids are bookId/lessonId/nnn. Kana in order: a あア, i いイ, ka かカ; only a has audio
 * (kana_a, the bundled clip).
 */
public final class TestContentDatabase {

    public static final String LIFE = "theme.life.300";
    public static final String TRAVEL = "theme.travel.300";
    public static final String FOOD = "theme.food.200";

    private TestContentDatabase() {
    }

    /**
     * Call before StudyFeatureGraph.get or new StudyDatabaseProvider; replaces any content file. A
     * graph left by an earlier test in this process is closed and dropped, so the next
     * StudyFeatureGraph.get opens this test's files.
     */
    public static void install(Context context) {
        dropFeatureGraph();
        context.deleteDatabase(StudyContentDatabase.DATABASE_NAME);
        StudyContentDatabase database = StudyContentDatabase.create(context);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        kana(db, "a", "a", "a", "あ", "ア", 1);
        kana(db, "i", "a", "i", "い", "イ", 2);
        kana(db, "ka", "ka", "a", "か", "カ", 3);
        word(db, "n5-001", 5, "NONE", "水", "みず", "水", 1);
        word(db, "n5-002", 5, "NONE", "水曜日", "すいようび", "星期三", 2);
        word(db, "n5-003", 5, "NONE", "山", "やま", "山", 3);
        word(db, "n5-004", 5, "NONE", "川", "かわ", "河", 4);
        word(db, "n4-001", 4, "NONE", "お湯", "おゆ", "热水", 1);
        word(db, "n3-001", 3, "HIGH", "水道", "すいどう", "自来水", 1);
        word(db, "n3-002", 3, "MEDIUM", "湖", "みずうみ", "湖", 2);
        word(db, "n3-003", 3, "LOW", "噴水", "ふんすい", "喷泉", 3);
        book(db, LIFE, 1, "life.01", new String[]{"n5-001", "n5-003"}, "life.02", new String[]{"n3-001"});
        book(db, TRAVEL, 2, "travel.01", new String[]{"n5-004"});
        book(db, FOOD, 3, "food.01", new String[]{"n5-002", "n4-001"});
        database.close();
    }

    private static void dropFeatureGraph() {
        try {
            Field field = StudyFeatureGraph.class.getDeclaredField("instance");
            field.setAccessible(true);
            StudyFeatureGraph graph = (StudyFeatureGraph) field.get(null);
            if (graph != null) {
                graph.getDatabaseProvider().close();
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void kana(SupportSQLiteDatabase db, String id, String row, String column,
                             String hiragana, String katakana, int order) {
        db.execSQL("INSERT INTO kana_character VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{id, row, column, hiragana, katakana, id, "a".equals(id) ? "kana_a" : "", order});
    }

    private static void word(SupportSQLiteDatabase db, String id, int level, String frequency,
                             String word, String kana, String definition, double order) {
        db.execSQL("INSERT INTO study_word VALUES (?,?,?,?,?,'','',?,?,'','','','','','','',?,'test')",
                new Object[]{id, level, frequency, word, kana, definition, definition, order});
    }

    /**
     * lessonsAndNotes alternates a lesson id and the note ids of its items.
     */
    private static void book(SupportSQLiteDatabase db, String bookId, int order, Object... lessonsAndNotes) {
        int total = 0;
        for (int i = 1; i < lessonsAndNotes.length; i += 2) {
            total += ((String[]) lessonsAndNotes[i]).length;
        }
        db.execSQL("INSERT INTO study_word_book VALUES (?,'theme',?,'',?,?,?,'test')",
                new Object[]{bookId, bookId, total, lessonsAndNotes.length / 2, order});
        for (int i = 0; i < lessonsAndNotes.length; i += 2) {
            String lessonId = (String) lessonsAndNotes[i];
            String[] notes = (String[]) lessonsAndNotes[i + 1];
            db.execSQL("INSERT INTO study_word_book_lesson VALUES (?,?,?,'',?,?)",
                    new Object[]{lessonId, bookId, lessonId, notes.length, i / 2 + 1});
            for (int item = 0; item < notes.length; item++) {
                db.execSQL("INSERT INTO study_word_book_item VALUES (?,?,?,?,?)",
                        new Object[]{bookId + "/" + lessonId + "/" + String.format("%03d", item + 1),
                                bookId, lessonId, notes[item], item + 1});
            }
        }
    }
}

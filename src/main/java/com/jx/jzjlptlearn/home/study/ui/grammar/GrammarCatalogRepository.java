/*
 * Loads a bundled JSON grammar catalog once per process and turns it into books, each made of
 * sections that hold grammar points, indexed by id, by category and by whether a point is premium.
 * get creates the single instance, whose constructor runs load; load calls one builder per catalog
 * block, each builder hands finished books to addBook, and validateCatalog then checks every
 * book's counts before the hot list is filled. After addBook, every book has a summary section at
 * index 0 holding all its points, followed by its lessons. Any IO or runtime failure while loading
 * replaces whatever was built with a one-book fallback and keeps a message for getLoadError. After
 * construction the maps are only read.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jx.jzjlptlearn.home.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Instances come only from get, so every caller shares one set of maps.
 */
final class GrammarCatalogRepository {
    private static final String TAG = "GrammarCatalog";
    private static final String RESOURCE_PATH = "res/raw/jp_grammar_catalog.json";
    /**
     * With 5, sections at indices 1 to 5 (the first five lessons after the summary) are free and
     * index 6 onward is premium.
     */
    private static final int FREE_LESSON_COUNT = 5;
    /**
     * No book is stored under this category; booksForCategory answers it from hotBookIds instead.
     */
    static final String CATEGORY_HOT = "hot";
    static final String CATEGORY_STANDARD = "standard";
    static final String CATEGORY_MINNA = "minna";
    static final String CATEGORY_JLPT = "jlpt";
    static final String CATEGORY_UNIVERSITY = "university";
    static final String CATEGORY_HIGH_SCHOOL = "high_school";
    static final String CATEGORY_JTEST = "jtest";
    static final String CATEGORY_NSS = "nss";

    /**
     * Volatile so the unsynchronized first read in get sees a fully constructed instance.
     */
    private static volatile GrammarCatalogRepository instance;

    /**
     * Insertion-ordered, so books within a category are listed in build order.
     */
    private final Map<String, List<Book>> booksByCategory = new LinkedHashMap<>();
    /**
     * Insertion-ordered; its first entry is the default that findBook returns for an unknown or
     * null id.
     */
    private final Map<String, Book> booksById = new LinkedHashMap<>();
    /**
     * A point sits in both its book's summary and one lesson; both puts store the same Point
     * object under its id.
     */
    private final Map<String, Point> pointsById = new LinkedHashMap<>();
    /**
     * Filled by addBook. An id that is absent here reads as free in isPremiumPoint.
     */
    private final Map<String, Boolean> premiumPointsById = new LinkedHashMap<>();
    /**
     * The order of these ids is the order of the hot list.
     */
    private final List<String> hotBookIds = new ArrayList<>();
    /**
     * Stays null when loading succeeds.
     */
    private String loadError;

    /**
     * One grammar entry. Most builders pass the same text for title and detailTitle and for
     * summary and explanation. classificationText is the text given to GrammarSectionClassifier to
     * pick the point's lesson group.
     */
    static final class Point {
        final String id;
        final String title;
        final String detailTitle;
        final String level;
        final String summary;
        final String explanation;
        final String usage;
        final String scene;
        final String connection;
        final String note;
        final String frequency;
        final String[] tags;
        final String classificationText;

        private Point(String id,
              String title,
              String detailTitle,
              String level,
              String summary,
              String explanation,
              String usage,
              String scene,
              String connection,
              String note,
              String frequency,
              String[] tags,
              String classificationText) {
            this.id = id;
            this.title = title;
            this.detailTitle = detailTitle;
            this.level = level;
            this.summary = summary;
            this.explanation = explanation;
            this.usage = usage;
            this.scene = scene;
            this.connection = connection;
            this.note = note;
            this.frequency = frequency;
            // The array is cloned, so later writes to the caller's array do not reach the point.
            this.tags = tags.clone();
            this.classificationText = classificationText;
        }
    }

    static final class Section {
        final String id;
        final String title;
        final int count;
        final boolean vip;
        final List<Point> points;

        private Section(String id, String title, List<Point> points, boolean vip) {
            this.id = id;
            this.title = title;
            // Fixed at construction and equal to the number of points; validateCatalog compares
            // the summary's count against the book's grammarCount.
            this.count = points.size();
            this.vip = vip;
            // The list is copied before wrapping, so builders can keep changing their own lists
            // without affecting the section.
            this.points = Collections.unmodifiableList(new ArrayList<>(points));
        }
    }

    /**
     * grammarCount and lessonCount are passed in rather than derived from sections.
     * validateCatalog checks that lessonCount is one less than the section count and that
     * grammarCount equals the points summed over the lessons.
     */
    static final class Book {
        final String id;
        final String category;
        final String title;
        final String description;
        final int grammarCount;
        final int lessonCount;
        final String unitLabel;
        final String level;
        final int coverRes;
        final List<Section> sections;

        private Book(String id,
             String category,
             String title,
             String description,
             int grammarCount,
             int lessonCount,
             String unitLabel,
             String level,
             int coverRes,
             List<Section> sections) {
            this.id = id;
            this.category = category;
            this.title = title;
            this.description = description;
            this.grammarCount = grammarCount;
            this.lessonCount = lessonCount;
            this.unitLabel = unitLabel;
            this.level = level;
            this.coverRes = coverRes;
            this.sections = Collections.unmodifiableList(new ArrayList<>(sections));
        }
    }

    /**
     * Constructor; it stores no reference to the context, which is used only to open the raw
     * resource.
     */
    private GrammarCatalogRepository(Context context) {
        try {
            load(context);
        } catch (IOException | RuntimeException error) {
            Log.e(TAG, "Unable to load bundled grammar catalog", error);
            // If the exception carries no message, its simple class name is stored instead, so
            // getLoadError is never null after a failure.
            loadError = error.getMessage() == null ? error.getClass().getSimpleName() : error.getMessage();
            buildFallback();
        }
    }

    /**
     * Double-checked creation: the synchronized block runs only while instance is still null, and
     * the second read stops two racing threads from both constructing. The first caller's context
     * decides the load; later contexts are ignored.
     */
    static GrammarCatalogRepository get(Context context) {
        GrammarCatalogRepository current = instance;
        if (current == null) {
            synchronized (GrammarCatalogRepository.class) {
                current = instance;
                if (current == null) {
                    // Passing the application context means construction never works through a
                    // shorter-lived context.
                    current = new GrammarCatalogRepository(context.getApplicationContext());
                    instance = current;
                }
            }
        }
        return current;
    }

    /**
     * Throws on unreadable or empty data, and also lets runtime exceptions from the helpers
     * propagate; the constructor catches both kinds.
     */
    private void load(Context context) throws IOException {
        JsonObject root;
        // try-with-resources closes the reader and the underlying resource stream even when
        // parsing throws.
        try (InputStreamReader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.jp_grammar_catalog),
                StandardCharsets.UTF_8)) {
            root = new Gson().fromJson(reader, JsonObject.class);
        }
        // Gson returns null when the input is empty, so an empty file is reported here instead of
        // failing later.
        if (root == null) {
            throw new IllegalStateException("Grammar catalog is empty");
        }

        // Build order sets insertion order in booksById, so the textbook book
        // standard_beginner_upper becomes the first entry and the default for findBook.
        buildTextbookBooks(root);
        buildJlptBooks(root);
        buildUniversityBooks(root);
        buildHighSchoolBook(root);
        buildJtestBooks(root);
        buildNssBooks(root);
        // Validation runs after every builder and before the hot ids are added. An exception here
        // goes to the constructor, which discards everything built so far.
        validateCatalog();

        // These ids must match ids given by the builders. Any that were not built are skipped when
        // the hot list is read.
        Collections.addAll(hotBookIds,
                "standard_beginner_upper",
                "minna_beginner_one",
                "jlpt_n5",
                "cjt4",
                "high_school");
        // validateCatalog passes an empty map, so this check is what sends a catalog with no books
        // to the fallback.
        if (booksById.isEmpty()) {
            throw new IllegalStateException("Grammar catalog contains no books");
        }
    }

    private void buildTextbookBooks(JsonObject root) {
        JsonObject textbooks = object(root, "textbooks");
        JsonObject standard = object(textbooks, "standard_japanese");
        addTextbookVolume(standard, "standard_beginner_upper",
                CATEGORY_STANDARD, "新标准日本语初级上", "新标日", "初级上册",
                "N5", R.drawable.study_grammar_cover_standard_upper);
        addTextbookVolume(standard, "standard_beginner_lower",
                CATEGORY_STANDARD, "新标准日本语初级下", "新标日", "初级下册",
                "N4", R.drawable.study_grammar_cover_standard_lower);

        JsonObject minna = object(textbooks, "minna_no_nihongo");
        addTextbookVolume(minna, "minna_beginner_one",
                CATEGORY_MINNA, "大家的日本语初级Ⅰ", "大日", "初级Ⅰ",
                "N5", R.drawable.study_grammar_cover_minna_one);
        addTextbookVolume(minna, "minna_beginner_two",
                CATEGORY_MINNA, "大家的日本语初级Ⅱ", "大日", "初级Ⅱ",
                "N4", R.drawable.study_grammar_cover_minna_two);
    }

    /**
     * Builds one book from a textbook's shared lessons array by keeping only the lessons whose
     * volume text equals volume. For example, standard_japanese lessons marked 初级上册 go to
     * standard_beginner_upper and those marked 初级下册 go to standard_beginner_lower. The book is
     * created without a summary; addBook prepends one.
     */
    private void addTextbookVolume(JsonObject textbook,
                                   String id,
                                   String category,
                                   String title,
                                   String shortTitle,
                                   String volume,
                                   String level,
                                   int coverRes) {
        List<Section> sections = new ArrayList<>();
        int grammarCount = 0;
        for (JsonElement element : array(textbook, "lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (!volume.equals(text(lesson, "volume"))) {
                continue;
            }
            // A lesson with no number gets 0. Two lessons with the same number in one volume
            // produce the same section and point ids, so pointsById keeps only the later point for
            // each id.
            int lessonNumber = number(lesson, "lesson");
            // For example, lesson 3 of standard_beginner_upper gets the id
            // standard_beginner_upper:lesson:3, and its first point gets
            // standard_beginner_upper:lesson:3:point:1.
            String sectionId = id + ":lesson:" + lessonNumber;
            List<Point> points = new ArrayList<>();
            int index = 0;
            for (JsonElement itemElement : array(lesson, "items")) {
                JsonObject item = itemElement.getAsJsonObject();
                String pattern = text(item, "pattern");
                String meaning = text(item, "meaning_zh");
                points.add(new Point(
                        sectionId + ":point:" + (++index),
                        pattern,
                        pattern,
                        level,
                        meaning,
                        meaning,
                        enrichedText(item, "usage_zh", "结构：" + pattern),
                        enrichedText(item, "scene_zh", meaning),
                        "原始数据未单列接续；句型原形：" + pattern,
                        sourceNote(text(item, "source_url")),
                        "教材",
                        new String[]{shortTitle, level, "第" + lessonNumber + "课", "教材"},
                        pattern + " " + meaning));
            }
            // A lesson with an empty items list still adds an empty section, and validateCatalog
            // then rejects the book.
            grammarCount += points.size();
            sections.add(new Section(sectionId, "第 " + lessonNumber + " 课", points, false));
        }
        // lessonCount is the number of kept lessons. The summary section ensureSummary adds later
        // makes the section count exactly one more, which is what validation requires.
        addBook(new Book(id, category, title,
                "按《" + text(textbook, "title") + "》" + volume + "真实课次整理。",
                grammarCount, sections.size(), "课", level, coverRes, sections));
    }

    private void buildJlptBooks(JsonObject root) {
        JsonObject jlpt = object(root, "jlpt");
        String[] levels = {"N5", "N4", "N3", "N2", "N1"};
        for (String level : levels) {
            // For example, N5 becomes jlpt_n5, which is one of the hot ids.
            String id = "jlpt_" + level.toLowerCase(Locale.ROOT);
            List<Point> points = jlptPoints(id, array(jlpt, level), level,
                    "JLPT", "JLPT " + level + " 分级语法");
            addClassifiedBook(id, CATEGORY_JLPT, "JLPT 语法 " + level,
                    "公开学习资料的 " + level + " 分级整理，按本级真实语法功能分课。",
                    level, coverForLevel(level), jlptProfile(level), points);
        }
    }

    private void buildUniversityBooks(JsonObject root) {
        JsonObject cjt = object(root, "cjt");
        addCjtBook("cjt4", "大学日语四级语法", "CJT4",
                array(cjt, "cjt4"), R.drawable.study_grammar_cover_cjt4);
        addCjtBook("cjt6_new", "大学日语六级新增语法", "CJT6",
                array(cjt, "cjt6_new"), R.drawable.study_grammar_cover_cjt6_new);
        addCjtBook("cjt6_cumulative", "大学日语六级累计语法", "CJT6",
                array(cjt, "cjt6_cumulative"), R.drawable.study_grammar_cover_cjt6_cumulative);
    }

    /**
     * Numbers the points from 1 in array order and tags each with its scope through scopeLabel.
     * The scope also goes into the classification text, so it can influence the lesson grouping.
     */
    private void addCjtBook(String id, String title, String level, JsonArray source, int coverRes) {
        List<Point> points = new ArrayList<>();
        int index = 0;
        for (JsonElement element : source) {
            JsonObject item = element.getAsJsonObject();
            String pattern = text(item, "pattern");
            String meaning = text(item, "meaning_zh");
            String scope = text(item, "cjt6_scope");
            points.add(new Point(id + ":point:" + (++index), pattern, pattern, level,
                    meaning, meaning,
                    enrichedText(item, "usage_zh", "结构：" + pattern),
                    enrichedText(item, "scene_zh", meaning),
                    "原始数据未单列接续；句型原形：" + pattern,
                    sourceNote(text(item, "source_url")),
                    "CJT",
                    new String[]{"大学日语", level, scopeLabel(scope), "语法"},
                    pattern + " " + meaning + " " + scope));
        }
        // Only cjt4 uses the foundation profile; both CJT6 books share the advanced profile.
        addClassifiedBook(id, CATEGORY_UNIVERSITY, title,
                "大学日语考试语法明细，按释义中的实际语法功能分课。",
                level, coverRes, "cjt4".equals(id)
                        ? GrammarSectionClassifier.Profile.CJT_FOUNDATION
                        : GrammarSectionClassifier.Profile.CJT_ADVANCED, points);
    }

    private void buildHighSchoolBook(JsonObject root) {
        List<Point> points = new ArrayList<>();
        int index = 0;
        for (JsonElement element : array(root, "high_school")) {
            JsonObject item = element.getAsJsonObject();
            String pattern = text(item, "pattern");
            String function = text(item, "function_zh");
            points.add(new Point("high_school:point:" + (++index), pattern, pattern,
                    "高中", function, function,
                    enrichedText(item, "usage_zh", "结构：" + pattern),
                    enrichedText(item, "scene_zh", function),
                    "原始数据未单列接续；句型原形：" + pattern,
                    sourceNote(text(item, "source_url")),
                    "课标",
                    new String[]{"高中", "课标", "语法", "官方表"},
                    pattern + " " + function));
        }
        // The id and the category are the same string, high_school, which is also a hot id.
        addClassifiedBook(CATEGORY_HIGH_SCHOOL, CATEGORY_HIGH_SCHOOL, "高中日语课标语法",
                "普通高中日语官方课标语法表，按课标中的结构与功能分课。",
                "高中", R.drawable.study_grammar_cover_high_school,
                GrammarSectionClassifier.Profile.HIGH_SCHOOL, points);
    }

    private void buildJtestBooks(JsonObject root) {
        JsonObject jtest = object(root, "jtest");
        String[] levels = {"A", "B", "C", "D"};
        for (String level : levels) {
            String id = "jtest_" + level.toLowerCase(Locale.ROOT);
            List<Point> points = new ArrayList<>();
            int index = 0;
            // A level missing from the jtest block yields an empty array, giving a book with only
            // an empty summary, which still passes validation.
            for (JsonElement element : array(jtest, level)) {
                JsonObject item = element.getAsJsonObject();
                String pattern = text(item, "pattern");
                String meaning = text(item, "meaning_zh_reference");
                String formation = text(item, "formation");
                points.add(new Point(id + ":point:" + (++index), pattern, pattern,
                        "J.TEST " + level, meaning, meaning,
                        enrichedText(item, "usage_zh", formation.isEmpty() ? "结构：" + pattern : formation),
                        enrichedText(item, "scene_zh", meaning),
                        formation.isEmpty() ? "原始数据未提供接续。" : formation,
                        sourceNote(text(item, "source_url")),
                        "J.TEST",
                        new String[]{"J.TEST", level + "级", "句型", "考试"},
                        pattern + " " + formation + " " + meaning));
            }
            addClassifiedBook(id, CATEGORY_JTEST, "J.TEST " + level + " 级语法",
                    "J.TEST 官方 " + level + " 级句型表，按释义与接续功能分课。",
                    level + "级", coverForJtestLevel(level),
                    GrammarSectionClassifier.Profile.JTEST, points);
        }
    }

    /**
     * Builds two books from level lists that point into the jlpt and jtest blocks. The books are
     * created without summaries and with grammarCount summed over their sections. Because a listed
     * level with no items becomes an empty lesson, it makes validateCatalog fail the whole
     * catalog.
     */
    private void buildNssBooks(JsonObject root) {
        JsonObject nss4 = object(root, "nss4");
        List<Section> nss4Sections = new ArrayList<>();
        JsonObject jlpt = object(root, "jlpt");
        // Points are built again from the jlpt block under an nss4 prefix, for example
        // nss4:n5:point:1. They are separate Point objects whose ids do not collide with those of
        // the jlpt_n5 book.
        for (JsonElement element : array(nss4, "recommended_jlpt_levels")) {
            String level = element.getAsString();
            String sectionId = "nss4:" + level.toLowerCase(Locale.ROOT);
            nss4Sections.add(new Section(sectionId, "JLPT " + level + " 建议范围",
                    jlptPoints(sectionId, array(jlpt, level), level, "专四", "专业四级建议范围"), false));
        }
        addBook(new Book("nss4", CATEGORY_NSS, "日语专业四级建议范围",
                text(nss4, "status") + "；按建议 JLPT 等级分课。",
                uniquePointCount(nss4Sections), nss4Sections.size(), "课", "专四",
                R.drawable.study_grammar_cover_nss4, nss4Sections));

        JsonObject nss8 = object(root, "nss8");
        List<Section> nss8Sections = new ArrayList<>();
        for (JsonElement element : array(nss8, "recommended_jlpt_levels")) {
            String level = element.getAsString();
            String sectionId = "nss8:jlpt:" + level.toLowerCase(Locale.ROOT);
            nss8Sections.add(new Section(sectionId, "JLPT " + level + " 建议范围",
                    jlptPoints(sectionId, array(jlpt, level), level, "专八", "专业八级建议范围"), false));
        }
        JsonObject jtest = object(root, "jtest");
        for (JsonElement element : array(nss8, "recommended_jtest_levels")) {
            String level = element.getAsString();
            String sectionId = "nss8:jtest:" + level.toLowerCase(Locale.ROOT);
            List<Point> points = new ArrayList<>();
            int index = 0;
            for (JsonElement itemElement : array(jtest, level)) {
                JsonObject item = itemElement.getAsJsonObject();
                String pattern = text(item, "pattern");
                String meaning = text(item, "meaning_zh_reference");
                String formation = text(item, "formation");
                // Unlike the J.TEST books, the connection here is the raw formation, which is
                // empty when the item has none.
                points.add(new Point(sectionId + ":point:" + (++index), pattern, pattern,
                        "J.TEST " + level, meaning, meaning,
                        enrichedText(item, "usage_zh", formation.isEmpty() ? "结构：" + pattern : formation),
                        enrichedText(item, "scene_zh", meaning), formation,
                        sourceNote(text(item, "source_url")), "建议",
                        new String[]{"专八", "J.TEST", level + "级", "建议"}, pattern + " " + meaning));
            }
            nss8Sections.add(new Section(sectionId, "J.TEST " + level + " 级建议范围", points, false));
        }
        List<Point> classicalPoints = new ArrayList<>();
        int classicalIndex = 0;
        // Every classical point takes its source note from the nss8 block's own source_url, not
        // from the item.
        for (JsonElement element : array(nss8, "classical_grammar_supplement")) {
            JsonObject item = element.getAsJsonObject();
            String pattern = text(item, "pattern");
            String meaning = text(item, "meaning_zh");
            classicalPoints.add(new Point("nss8:classical:point:" + (++classicalIndex),
                    pattern, pattern, "古典", meaning, meaning,
                    enrichedText(item, "usage_zh", "结构：" + pattern),
                    enrichedText(item, "scene_zh", meaning),
                    "原始数据未单列接续；语法形式：" + pattern,
                    sourceNote(text(nss8, "source_url")),
                    "补充",
                    new String[]{"专八", "古典", "语法", "补充"},
                    pattern + " " + meaning));
        }
        // This section is added even when the supplement array is empty, and an empty section
        // fails validation.
        nss8Sections.add(new Section("nss8:classical", "古典语法补充", classicalPoints, false));
        addBook(new Book("nss8", CATEGORY_NSS, "日语专业八级建议范围",
                text(nss8, "status") + "；按建议考试等级与古典语法分课。",
                uniquePointCount(nss8Sections), nss8Sections.size(), "课", "专八",
                R.drawable.study_grammar_cover_nss8, nss8Sections));
    }

    /**
     * Shared by the JLPT books and the NSS sections. The frequency text is JLPT only when owner is
     * JLPT and a generic label otherwise. The given scene replaces the meaning as the scene
     * fallback, and romaji joins the classification text.
     */
    private List<Point> jlptPoints(String prefix,
                                   JsonArray source,
                                   String level,
                                   String owner,
                                   String scene) {
        List<Point> points = new ArrayList<>();
        int index = 0;
        for (JsonElement element : source) {
            JsonObject item = element.getAsJsonObject();
            String pattern = text(item, "pattern");
            String meaning = text(item, "meaning_zh");
            String romaji = text(item, "romaji");
            points.add(new Point(prefix + ":point:" + (++index), pattern, pattern,
                    level, meaning, meaning,
                    enrichedText(item, "usage_zh", "结构：" + pattern),
                    enrichedText(item, "scene_zh", scene),
                    "原始数据未单列接续；句型原形：" + pattern,
                    sourceNote(text(item, "source_url")),
                    owner.equals("JLPT") ? "JLPT" : "建议",
                    new String[]{owner, level, "分级", "语法"},
                    pattern + " " + meaning + " " + romaji));
        }
        return points;
    }

    private void addClassifiedBook(String id,
                                   String category,
                                   String title,
                                   String description,
                                   String level,
                                   int coverRes,
                                   GrammarSectionClassifier.Profile profile,
                                   List<Point> points) {
        List<Section> sections = classifiedSections(id, title, profile, points);
        // The lesson count is one less than the section count because classifiedSections already
        // put a summary at index 0.
        addBook(new Book(id, category, title, description, points.size(), sections.size() - 1,
                "课", level, coverRes, sections));
    }

    /**
     * Returns a summary holding every point, followed by one section per non-empty classifier
     * group, in the order orderedTitles gives. The summary title ends with 汇总, so ensureSummary
     * leaves these books unchanged.
     */
    private List<Section> classifiedSections(String bookId,
                                             String title,
                                             GrammarSectionClassifier.Profile profile,
                                             List<Point> points) {
        List<Section> result = new ArrayList<>();
        result.add(new Section(bookId + ":summary", title + " 汇总", points, false));
        Map<String, List<Point>> grouped = new LinkedHashMap<>();
        for (String groupTitle : GrammarSectionClassifier.orderedTitles(profile)) {
            grouped.put(groupTitle, new ArrayList<Point>());
        }
        for (Point point : points) {
            String groupTitle = GrammarSectionClassifier.classify(profile, point.classificationText);
            // classify must return one of the titles from orderedTitles for the same profile; a
            // title missing from the map makes get return null.
            grouped.get(groupTitle).add(point);
        }
        int sectionIndex = 0;
        // Numbering counts only non-empty groups. If the second of three groups is empty, the
        // sections are section:1 and section:2, holding the first and third groups.
        for (Map.Entry<String, List<Point>> entry : grouped.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                result.add(new Section(bookId + ":section:" + (++sectionIndex),
                        entry.getKey(), entry.getValue(), false));
            }
        }
        return result;
    }

    /**
     * ensureSummary must run before applyMembership so that the summary sits at index 0 and is the
     * section marked premium; otherwise the first real lesson would take that slot.
     */
    private void addBook(Book rawBook) {
        Book book = applyMembership(ensureSummary(rawBook));
        booksById.put(book.id, book);
        List<Book> books = booksByCategory.get(book.category);
        if (books == null) {
            books = new ArrayList<>();
            booksByCategory.put(book.category, books);
        }
        books.add(book);
        for (int sectionIndex = 0; sectionIndex < book.sections.size(); sectionIndex++) {
            Section section = book.sections.get(sectionIndex);
            // For example, a point in lesson 2 first gets true from the premium summary and is
            // then overwritten with false by lesson 2, so it is free; the same point in lesson 6
            // ends as true.
            for (Point point : section.points) {
                pointsById.put(point.id, point);
                // The summary section never overrides a flag already recorded for a point.
                if (sectionIndex > 0 || !premiumPointsById.containsKey(point.id)) {
                    premiumPointsById.put(point.id, section.vip);
                }
            }
        }
    }

    /**
     * Rebuilds the book with a premium flag on each section by position. The counts and points are
     * carried over unchanged.
     */
    private Book applyMembership(Book book) {
        List<Section> sections = new ArrayList<>(book.sections.size());
        // For example, a summary plus seven lessons gives indices 0 to 7: indices 0, 6 and 7 are
        // premium and 1 to 5 are free. Sections already marked premium stay premium.
        for (int lessonIndex = 0; lessonIndex < book.sections.size(); lessonIndex++) {
            Section section = book.sections.get(lessonIndex);
            // The summary and every lesson after the free ones are premium.
            boolean vip = section.vip || lessonIndex == 0 || lessonIndex > FREE_LESSON_COUNT;
            sections.add(new Section(section.id, section.title, section.points, vip));
        }
        return new Book(book.id, book.category, book.title, book.description,
                book.grammarCount, book.lessonCount, book.unitLabel,
                book.level, book.coverRes, sections);
    }

    /**
     * A book counts as already summarized only when its first section's title ends with 汇总.
     * Otherwise a summary holding every point, in section order, is put in front without changing
     * grammarCount or lessonCount.
     */
    private Book ensureSummary(Book book) {
        if (!book.sections.isEmpty() && book.sections.get(0).title.endsWith("汇总")) {
            return book;
        }
        List<Point> points = new ArrayList<>();
        for (Section section : book.sections) {
            points.addAll(section.points);
        }
        List<Section> sections = new ArrayList<>();
        sections.add(new Section(book.id + ":summary", book.title + " 汇总", points, false));
        sections.addAll(book.sections);
        return new Book(book.id, book.category, book.title, book.description,
                book.grammarCount, book.lessonCount, book.unitLabel,
                book.level, book.coverRes, sections);
    }

    /**
     * Checks each book after addBook: a summary first, exactly one more section than lessonCount,
     * no empty lesson, lesson point totals equal to grammarCount, and the summary count equal to
     * grammarCount. For example, lessons of 4 and 6 points need grammarCount 10, lessonCount 2,
     * three sections and a summary count of 10.
     */
    private void validateCatalog() {
        for (Book book : booksById.values()) {
            if (book.sections.isEmpty() || !book.sections.get(0).title.endsWith("汇总")) {
                throw new IllegalStateException("Missing summary for " + book.id);
            }
            if (book.lessonCount + 1 != book.sections.size()) {
                throw new IllegalStateException("Invalid lesson count for " + book.id);
            }
            int actualGrammarCount = 0;
            // Starts at 1 so the summary, which repeats every point, is not counted twice.
            for (int i = 1; i < book.sections.size(); i++) {
                Section section = book.sections.get(i);
                if (section.points.isEmpty()) {
                    throw new IllegalStateException("Empty lesson " + section.id);
                }
                actualGrammarCount += section.points.size();
            }
            if (actualGrammarCount != book.grammarCount) {
                throw new IllegalStateException("Grammar count mismatch for " + book.id);
            }
            if (book.sections.get(0).count != book.grammarCount) {
                throw new IllegalStateException("Summary count mismatch for " + book.id);
            }
        }
    }

    /**
     * Clears the book and point maps and the hot list so that no partly loaded book survives, then
     * installs one placeholder book and makes it the whole hot list.
     */
    private void buildFallback() {
        booksByCategory.clear();
        booksById.clear();
        pointsById.clear();
        hotBookIds.clear();
        Point point = new Point(
                "fallback:point",
                "语法数据加载失败",
                "语法数据加载失败",
                "--",
                "请检查项目内置 JSON 数据。",
                "本地语法数据暂时无法读取。",
                "请重新安装或检查资源文件。",
                "本地数据",
                "暂无",
                "资源：res/raw/jp_grammar_catalog.json",
                "错误",
                new String[]{"本地", "数据", "加载", "错误"},
                "");
        Section section = new Section("fallback:section", "数据加载失败",
                Collections.singletonList(point), false);
        Book book = new Book("fallback", CATEGORY_STANDARD, "语法数据",
                "无法读取项目内置语法数据。", 1, 1, "课", "--",
                R.drawable.study_grammar_book_cover, Collections.singletonList(section));
        // addBook gives this book a summary as well, so it ends with two sections: a premium
        // summary and a free lesson holding the one placeholder point.
        addBook(book);
        hotBookIds.add(book.id);
    }

    /**
     * The hot category is built from hotBookIds and skips ids that have no book. Other categories
     * return a copy of the stored list, or an empty list when the category is unknown.
     */
    List<Book> booksForCategory(String category) {
        if (CATEGORY_HOT.equals(category)) {
            List<Book> hot = new ArrayList<>();
            for (String id : hotBookIds) {
                Book book = booksById.get(id);
                if (book != null) {
                    hot.add(book);
                }
            }
            return hot;
        }
        List<Book> books = booksByCategory.get(category);
        return books == null ? Collections.emptyList() : new ArrayList<>(books);
    }

    /**
     * A null or unknown id falls back to the first book inserted. After construction that map
     * always holds at least one book, because an empty catalog goes to the fallback.
     */
    Book findBook(String bookId) {
        Book book = bookId == null ? null : booksById.get(bookId);
        return book != null ? book : booksById.values().iterator().next();
    }

    List<Section> sectionsFor(Book book) {
        return book.sections;
    }

    /**
     * An unmatched id falls back to index 0, which is the book's summary section after addBook.
     */
    Section findSection(Book book, String sectionId) {
        for (Section section : book.sections) {
            if (section.id.equals(sectionId)) {
                return section;
            }
        }
        return book.sections.get(0);
    }

    List<Point> pointsFor(Section section) {
        return section.points;
    }

    /**
     * Returns a copy in insertion order; each id appears once even though points sit in both a
     * summary and a lesson.
     */
    List<Point> allPoints() {
        return new ArrayList<>(pointsById.values());
    }

    Point findPoint(String pointId) {
        Point point = pointId == null ? null : pointsById.get(pointId);
        return point != null ? point : pointsById.values().iterator().next();
    }

    /**
     * A missing id and a stored false both read as not premium.
     */
    boolean isPremiumPoint(String pointId) {
        return Boolean.TRUE.equals(premiumPointsById.get(pointId));
    }

    /**
     * Textbook lesson sections, whose ids contain :lesson:, are joined with a space, for example
     * 新标准日本语初级上 第 3 课. All other sections use a middle dot.
     */
    String pointListTitle(Book book, Section section) {
        return section.id.contains(":lesson:")
                ? book.title + " " + section.title
                : book.title + " · " + section.title;
    }

    String getLoadError() {
        return loadError;
    }

    /**
     * A missing key or a value of the wrong type yields an empty object, so a missing block
     * produces books without points instead of an error.
     */
    private static JsonObject object(JsonObject root, String key) {
        JsonElement element = root.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject root, String key) {
        JsonElement element = root.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /**
     * Missing and JSON null both become the empty string, and other values are trimmed. A value
     * that getAsString cannot turn into text throws, which sends construction to the fallback.
     */
    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString().trim();
    }

    private static String enrichedText(JsonObject object, String key, String fallback) {
        String value = text(object, key);
        return value.isEmpty() ? fallback : value;
    }

    /**
     * Missing or null gives 0. A value that getAsInt cannot parse throws and leads to the
     * fallback.
     */
    private static int number(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    /**
     * Any level other than N1 to N4 gets the N5 cover.
     */
    private static int coverForLevel(String level) {
        if ("N1".equals(level)) return R.drawable.study_word_book_cover_n1;
        if ("N2".equals(level)) return R.drawable.study_word_book_cover_n2;
        if ("N3".equals(level)) return R.drawable.study_word_book_cover_n3;
        if ("N4".equals(level)) return R.drawable.study_word_book_cover_n4;
        return R.drawable.study_word_book_cover_n5;
    }

    /**
     * Any level other than A, B or C gets the D cover.
     */
    private static int coverForJtestLevel(String level) {
        if ("A".equals(level)) return R.drawable.study_grammar_cover_jtest_a;
        if ("B".equals(level)) return R.drawable.study_grammar_cover_jtest_b;
        if ("C".equals(level)) return R.drawable.study_grammar_cover_jtest_c;
        return R.drawable.study_grammar_cover_jtest_d;
    }

    /**
     * N5 maps to the foundation profile, N4 to the intermediate profile, and every other level, N3
     * to N1 here, to the advanced profile.
     */
    private static GrammarSectionClassifier.Profile jlptProfile(String level) {
        if ("N5".equals(level)) {
            return GrammarSectionClassifier.Profile.JLPT_FOUNDATION;
        }
        if ("N4".equals(level)) {
            return GrammarSectionClassifier.Profile.JLPT_INTERMEDIATE;
        }
        return GrammarSectionClassifier.Profile.JLPT_ADVANCED;
    }

    private static String sourceNote(String sourceUrl) {
        return sourceUrl.isEmpty()
                ? "原始数据未提供来源链接。"
                : "数据来源：" + sourceUrl;
    }

    /**
     * Scopes of up to four characters are kept as the tag. Longer ones are replaced with a generic
     * label, and an empty scope stays empty.
     */
    private static String scopeLabel(String scope) {
        return scope.length() > 4 ? "考试范围" : scope;
    }

    /**
     * Sums the point counts of the sections given, before any summary is added, so a point is
     * counted once for each section that holds it.
     */
    private static int uniquePointCount(List<Section> sections) {
        int count = 0;
        for (Section section : sections) {
            count += section.points.size();
        }
        return count;
    }
}

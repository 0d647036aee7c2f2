/*
 * Loads two bundled raw JSON resources with Gson, validates every question and metadata block
 * against fixed level lists, and merges the two results into one immutable Catalog kept in a
 * static field after the first successful load. get() is the entry point. It runs parse and
 * parseJlpt, which both go through parseCatalog to turn the payload classes into Metadata,
 * Question, Choice, Source and QuestionSet values, throwing IllegalArgumentException on the first
 * broken rule. merge then concatenates the two catalogs. Catalog queries filter the merged
 * questions or sets by level, exam round, publication year or id.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;

import com.google.gson.Gson;
import com.jx.jzjlptlearn.home.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Loads and validates the bundled J.TEST and supplemental exam question datasets.
 */
final class JtestQuestionRepository {

    /**
     * Levels allowed in the J.TEST payload, and the order in which its metadata level counts are
     * read; each entry must also be known to levelOrder, or Question.from rejects it.
     */
    private static final String[] JTEST_LEVELS = new String[]{"A-C", "D-E", "F-G"};
    /**
     * Levels allowed in the supplemental payload; like the J.TEST list, every entry needs a
     * matching branch in levelOrder.
     */
    private static final String[] SUPPLEMENTAL_LEVELS = new String[]{
        "N1", "N2", "N3", "N4", "N5", "高考", "考研203", "四级", "六级", "专四", "专八"
    };
    /**
     * Volatile so the unlocked first read in get sees a fully built Catalog that another thread
     * assigned inside the lock.
     */
    private static volatile Catalog cachedCatalog;

    private JtestQuestionRepository() {
    }

    /**
     * Double-checked lazy load: opens both raw resources as UTF-8, parses each and merges them,
     * J.TEST first. Any IOException or RuntimeException, including validation and Gson errors, is
     * rethrown as IllegalStateException; cachedCatalog then stays null, so a later call tries the
     * load again.
     */
    static Catalog get(Context context) {
        Catalog catalog = cachedCatalog;
        if (catalog != null) {
            return catalog;
        }
        synchronized (JtestQuestionRepository.class) {
            // Read again under the lock because another thread may have finished loading while
            // this one waited.
            catalog = cachedCatalog;
            if (catalog == null) {
                // Try-with-resources closes both readers even when parsing or validation throws
                // part-way through.
                try (Reader reader = new InputStreamReader(
                        context.getResources().openRawResource(R.raw.jtest_questions), StandardCharsets.UTF_8);
                     Reader jlptReader = new InputStreamReader(
                        context.getResources().openRawResource(R.raw.jlpt_questions), StandardCharsets.UTF_8)) {
                    cachedCatalog = merge(parse(reader), parseJlpt(jlptReader));
                } catch (IOException | RuntimeException exception) {
                    throw new IllegalStateException("Unable to load bundled exam questions", exception);
                }
            }
            return cachedCatalog;
        }
    }

    /**
     * J.TEST rules: only the three J.TEST levels, and each source needs a positive page and a
     * non-blank URL.
     */
    static Catalog parse(Reader reader) {
        return parseCatalog(reader, JTEST_LEVELS, "J.TEST", true);
    }

    /**
     * Supplemental rules: the supplemental level list, with source URL and page optional.
     */
    static Catalog parseJlpt(Reader reader) {
        return parseCatalog(reader, SUPPLEMENTAL_LEVELS, "supplemental exam", false);
    }

    /**
     * Validates metadata first, then each question in source order, rejecting duplicate ids and
     * mismatched exam dates inside a set. Only after every question passes are the totals compared
     * with the metadata. Sets are grouped by round and level in first-seen order and then sorted.
     */
    private static Catalog parseCatalog(Reader reader, String[] levels, String payloadName,
                                        boolean requireJtestSource) {
        Payload payload = new Gson().fromJson(reader, Payload.class);
        // A metadata or questions field missing from the JSON stays null on the payload and is
        // rejected here, before any per-question work.
        if (payload == null || payload.metadata == null || payload.questions == null) {
            throw new IllegalArgumentException(payloadName + " payload must contain metadata and questions");
        }

        Metadata metadata = Metadata.from(payload.metadata, levels, payloadName);
        List<Question> questions = new ArrayList<>(payload.questions.size());
        // Catches duplicate ids within one payload only; merge checks ids across the two payloads.
        Set<String> questionIds = new HashSet<>();
        // Starts every configured level at 0, so a level with no questions matches a metadata
        // count of 0, and the equals check below fails when a question uses a level outside this
        // payload's own list.
        Map<String, Integer> actualCounts = new LinkedHashMap<>();
        for (String level : levels) {
            actualCounts.put(level, 0);
        }
        Map<String, QuestionSetBuilder> setBuilders = new LinkedHashMap<>();
        for (QuestionPayload questionPayload : payload.questions) {
            Question question = Question.from(questionPayload, payloadName, requireJtestSource);
            if (!questionIds.add(question.id)) {
                throw new IllegalArgumentException("Duplicate " + payloadName + " question id: " + question.id);
            }
            questions.add(question);
            // The fallback covers a level that levelOrder accepts but this payload does not list,
            // e.g. "N1" in the J.TEST file. It gets its own key, and the map equality check below
            // then fails because metadata holds only the configured levels.
            actualCounts.put(question.level,
                    1 + (actualCounts.containsKey(question.level) ? actualCounts.get(question.level) : 0));

            // Groups questions by round and level, e.g. round 12 at "A-C" becomes key "12:A-C".
            // The first question seen fixes the set's exam date, and every later question in the
            // set must carry the same date.
            String setKey = question.examRound + ":" + question.level;
            QuestionSetBuilder builder = setBuilders.get(setKey);
            if (builder == null) {
                builder = new QuestionSetBuilder(question.examRound, question.examDate, question.level);
                setBuilders.put(setKey, builder);
            } else if (!builder.examDate.equals(question.examDate)) {
                throw new IllegalArgumentException("Inconsistent exam date for "
                        + payloadName + " set " + setKey);
            }
            builder.questions.add(question);
        }

        // Runs after the loop, so per-question errors are reported before count mismatches.
        // Example: metadata questionCount 40 with 39 parsed questions fails here.
        if (metadata.questionCount != questions.size()) {
            throw new IllegalArgumentException(payloadName + " question count does not match metadata: "
                    + questions.size());
        }
        // Map equality ignores insertion order. Metadata counts A-C=3, D-E=0, F-G=2 match only if
        // exactly that many questions carry each level and none carry another.
        if (!metadata.countsByLevel.equals(actualCounts)) {
            throw new IllegalArgumentException(payloadName + " level counts do not match metadata");
        }

        List<QuestionSet> questionSets = new ArrayList<>(setBuilders.size());
        for (QuestionSetBuilder builder : setBuilders.values()) {
            questionSets.add(builder.build());
        }
        // Newest round first, then by levelOrder within a round, e.g. 12:A-C, 12:D-E, 11:A-C. Set
        // keys are unique per round and level, so no two sets compare equal.
        Collections.sort(questionSets, new Comparator<QuestionSet>() {
            @Override
            public int compare(QuestionSet left, QuestionSet right) {
                int roundOrder = Integer.compare(right.examRound, left.examRound);
                if (roundOrder != 0) {
                    return roundOrder;
                }
                return Integer.compare(levelOrder(left.level), levelOrder(right.level));
            }
        });
        return new Catalog(metadata, questions, questionSets);
    }

    /**
     * Keeps J.TEST questions before supplemental ones and rejects an id used in both. Sets are
     * appended without re-sorting, so every J.TEST set precedes every supplemental set whatever
     * their rounds.
     */
    static Catalog merge(Catalog jtest, Catalog supplemental) {
        List<Question> questions = new ArrayList<>(jtest.questions.size() + supplemental.questions.size());
        Set<String> questionIds = new HashSet<>();
        for (Question question : jtest.questions) {
            questions.add(question);
            // Ids from the first catalog are already unique, as parseCatalog checked them, so
            // their add results are not tested.
            questionIds.add(question.id);
        }
        for (Question question : supplemental.questions) {
            if (!questionIds.add(question.id)) {
                throw new IllegalArgumentException("Duplicate bundled exam question id: " + question.id);
            }
            questions.add(question);
        }
        List<QuestionSet> questionSets = new ArrayList<>(
                jtest.questionSets.size() + supplemental.questionSets.size());
        questionSets.addAll(jtest.questionSets);
        questionSets.addAll(supplemental.questionSets);
        return new Catalog(Metadata.merge(jtest.metadata, supplemental.metadata),
                questions, questionSets);
    }

    /**
     * Gives each of the 14 levels a sort rank: J.TEST levels first, then the supplemental levels
     * in their list order. It doubles as a validator, throwing for any other value, including
     * null.
     */
    private static int levelOrder(String level) {
        if ("A-C".equals(level)) {
            return 0;
        }
        if ("D-E".equals(level)) {
            return 1;
        }
        if ("F-G".equals(level)) {
            return 2;
        }
        if ("N1".equals(level)) {
            return 3;
        }
        if ("N2".equals(level)) {
            return 4;
        }
        if ("N3".equals(level)) {
            return 5;
        }
        if ("N4".equals(level)) {
            return 6;
        }
        if ("N5".equals(level)) {
            return 7;
        }
        if ("高考".equals(level)) {
            return 8;
        }
        if ("考研203".equals(level)) {
            return 9;
        }
        if ("四级".equals(level)) {
            return 10;
        }
        if ("六级".equals(level)) {
            return 11;
        }
        if ("专四".equals(level)) {
            return 12;
        }
        if ("专八".equals(level)) {
            return 13;
        }
        throw new IllegalArgumentException("Unsupported exam level: " + level);
    }

    /**
     * Rejects null, empty and whitespace-only values, but returns the value untrimmed, so later
     * exact comparisons such as answer against choice ids see any surrounding spaces.
     */
    private static String requireText(String value, String field) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("Missing exam field: " + field);
        }
        return value;
    }

    /**
     * Immutable result of a load. Questions are kept in source order, J.TEST first after merge;
     * sets follow parseCatalog's sort within each payload. Both lists are copied and wrapped as
     * unmodifiable.
     */
    static final class Catalog {
        private final Metadata metadata;
        private final List<Question> questions;
        private final List<QuestionSet> questionSets;

        private Catalog(Metadata metadata, List<Question> questions, List<QuestionSet> questionSets) {
            this.metadata = metadata;
            this.questions = Collections.unmodifiableList(new ArrayList<>(questions));
            this.questionSets = Collections.unmodifiableList(new ArrayList<>(questionSets));
        }

        Metadata getMetadata() {
            return metadata;
        }

        List<Question> getQuestions() {
            return questions;
        }

        List<QuestionSet> getQuestionSets() {
            return questionSets;
        }

        /**
         * Counts questions of one level by publication year.
         *
         * @param level the learner selected level
         * @return descending publication-year ordering with per-year question counts
         */
        Map<Integer, Integer> getQuestionCountsByPublicationYear(String level) {
            // Called only for its exception: an unknown or null level throws
            // IllegalArgumentException before any scan.
            JtestQuestionRepository.levelOrder(level);
            // The reverse-ordered TreeMap yields years newest first, e.g. two 2019 questions and
            // one 2021 give {2021=1, 2019=2}. The LinkedHashMap copy keeps that order inside the
            // unmodifiable result.
            Map<Integer, Integer> counts = new TreeMap<>(Collections.reverseOrder());
            for (Question question : questions) {
                if (!level.equals(question.level)) {
                    continue;
                }
                Integer current = counts.get(question.publicationYear);
                counts.put(question.publicationYear, current == null ? 1 : current + 1);
            }
            return Collections.unmodifiableMap(new LinkedHashMap<>(counts));
        }

        /**
         * Returns exam-round question sets that contain at least one question published
         * in the requested year.
         *
         * @param level the learner selected level
         * @param publicationYear the publication year
         * @return immutable exam-round sets in catalog order
         */
        List<QuestionSet> getQuestionSetsForPublicationYear(String level, int publicationYear) {
            // A set qualifies when at least one of its questions has the year, even if its other
            // questions do not. Results keep the catalog's set order.
            JtestQuestionRepository.levelOrder(level);
            List<QuestionSet> selected = new ArrayList<>();
            for (QuestionSet questionSet : questionSets) {
                if (level.equals(questionSet.level)
                        && questionSet.getQuestionCountForPublicationYear(publicationYear) > 0) {
                    selected.add(questionSet);
                }
            }
            return Collections.unmodifiableList(selected);
        }

        /**
         * Returns all bundled questions whose publication year, rather than exam round, matches
         * the requested value.
         *
         * @param level the learner selected level
         * @param publicationYear the publication year
         * @return unmodifiable list in bundled source order
         */
        List<Question> getQuestionsForPublicationYear(String level, int publicationYear) {
            // Same level check as the other queries; matches on publicationYear, so one result can
            // mix questions from several exam rounds.
            JtestQuestionRepository.levelOrder(level);
            List<Question> selected = new ArrayList<>();
            for (Question question : questions) {
                if (level.equals(question.level) && question.publicationYear == publicationYear) {
                    selected.add(question);
                }
            }
            return Collections.unmodifiableList(selected);
        }

        /**
         * Returns all source-order questions of one level belonging to one exam round.
         *
         * @param level the learner selected level
         * @param examRound the exam round
         * @return immutable ordered questions belonging to that exam round
         */
        List<Question> getQuestionsForExamRound(String level, int examRound) {
            // Matches on examRound, so the result gives the same questions as the set for that
            // round and level, in source order.
            JtestQuestionRepository.levelOrder(level);
            List<Question> selected = new ArrayList<>();
            for (Question question : questions) {
                if (level.equals(question.level) && question.examRound == examRound) {
                    selected.add(question);
                }
            }
            return Collections.unmodifiableList(selected);
        }

        /**
         * Builds an id index on every call and returns matches in the order of the requested ids.
         * Unknown ids are skipped, and a repeated id yields the same question twice. Ids are
         * unique after merge, so no index entry is overwritten.
         */
        List<Question> getQuestionsByIds(List<String> questionIds) {
            Map<String, Question> byId = new LinkedHashMap<>();
            for (Question question : questions) {
                byId.put(question.id, question);
            }
            List<Question> selected = new ArrayList<>();
            for (String id : questionIds) {
                Question question = byId.get(id);
                if (question != null) {
                    selected.add(question);
                }
            }
            return Collections.unmodifiableList(selected);
        }

        /**
         * Linear scan returning the first match, or null when no question has the id, including a
         * null id.
         */
        Question findQuestionById(String id) {
            for (Question question : questions) {
                if (question.id.equals(id)) {
                    return question;
                }
            }
            return null;
        }
    }

    /**
     * Holds the counts declared in a payload. Only questionCount and countsByLevel are checked
     * against the parsed questions; the other counts only have to be non-negative.
     */
    static final class Metadata {
        private final String sourcePage;
        private final String copyright;
        private final String useNote;
        private final int publicationCount;
        private final int rawQuestionCount;
        private final int duplicateCount;
        private final int questionCount;
        private final Map<String, Integer> countsByLevel;

        private Metadata(String sourcePage, String copyright, String useNote, int publicationCount,
                         int rawQuestionCount, int duplicateCount, int questionCount,
                         Map<String, Integer> countsByLevel) {
            this.sourcePage = sourcePage;
            this.copyright = copyright;
            this.useNote = useNote;
            this.publicationCount = publicationCount;
            this.rawQuestionCount = rawQuestionCount;
            this.duplicateCount = duplicateCount;
            this.questionCount = questionCount;
            this.countsByLevel = Collections.unmodifiableMap(countsByLevel);
        }

        /**
         * countsByLevel must name every configured level with a non-negative count and nothing
         * else. The size check catches extra keys, e.g. J.TEST counts for A-C, D-E, F-G and N1
         * give size 4 against 3 and are rejected.
         */
        private static Metadata from(MetadataPayload payload, String[] levels, String payloadName) {
            if (payload.questionCount < 0 || payload.publicationCount < 0
                    || payload.rawQuestionCount < 0 || payload.duplicateCount < 0) {
                throw new IllegalArgumentException(payloadName + " metadata counts must not be negative");
            }
            if (payload.countsByLevel == null) {
                throw new IllegalArgumentException("Missing " + payloadName + " level counts");
            }
            Map<String, Integer> levelCounts = new LinkedHashMap<>();
            for (String level : levels) {
                Integer count = payload.countsByLevel.get(level);
                // A key that is absent, or present with a JSON null, arrives as a null Integer and
                // is reported as missing.
                if (count == null || count < 0) {
                    throw new IllegalArgumentException("Missing " + payloadName
                            + " count for level " + level);
                }
                levelCounts.put(level, count);
            }
            if (payload.countsByLevel.size() != levelCounts.size()) {
                throw new IllegalArgumentException("Unsupported " + payloadName + " level in metadata");
            }
            return new Metadata(requireText(payload.sourcePage, "metadata.sourcePage"),
                    requireText(payload.copyright, "metadata.copyright"),
                    requireText(payload.useNote, "metadata.useNote"),
                    payload.publicationCount,
                    payload.rawQuestionCount,
                    payload.duplicateCount,
                    payload.questionCount,
                    levelCounts);
        }

        /**
         * Joins the text fields with newlines and sums the counts. Level maps are combined in
         * left-then-right key order, adding counts for a level present in both, e.g. A-C=5 on the
         * left and N1=7 on the right give A-C=5 followed by N1=7.
         */
        private static Metadata merge(Metadata left, Metadata right) {
            Map<String, Integer> levels = new LinkedHashMap<>(left.countsByLevel);
            for (Map.Entry<String, Integer> entry : right.countsByLevel.entrySet()) {
                Integer current = levels.get(entry.getKey());
                levels.put(entry.getKey(), (current == null ? 0 : current)
                        + entry.getValue());
            }
            return new Metadata(left.sourcePage + "\n" + right.sourcePage,
                    left.copyright + "\n" + right.copyright,
                    left.useNote + "\n" + right.useNote,
                    left.publicationCount + right.publicationCount,
                    left.rawQuestionCount + right.rawQuestionCount,
                    left.duplicateCount + right.duplicateCount,
                    left.questionCount + right.questionCount,
                    levels);
        }

        String getSourcePage() {
            return sourcePage;
        }

        String getCopyright() {
            return copyright;
        }

        String getUseNote() {
            return useNote;
        }

        int getPublicationCount() {
            return publicationCount;
        }

        int getRawQuestionCount() {
            return rawQuestionCount;
        }

        int getDuplicateCount() {
            return duplicateCount;
        }

        int getQuestionCount() {
            return questionCount;
        }

        /**
         * Returns 0 for a level absent from the map instead of null.
         */
        int getCountForLevel(String level) {
            Integer count = countsByLevel.get(level);
            return count == null ? 0 : count;
        }
    }

    /**
     * One exam round at one level: all its questions share the round, level and exam date and are
     * kept in source order.
     */
    static final class QuestionSet {
        private final int examRound;
        private final String examDate;
        private final String level;
        private final List<Question> questions;

        private QuestionSet(int examRound, String examDate, String level, List<Question> questions) {
            this.examRound = examRound;
            this.examDate = examDate;
            this.level = level;
            this.questions = Collections.unmodifiableList(new ArrayList<>(questions));
        }

        int getExamRound() {
            return examRound;
        }

        String getExamDate() {
            return examDate;
        }

        String getLevel() {
            return level;
        }

        List<Question> getQuestions() {
            return questions;
        }

        int getQuestionCountForPublicationYear(int publicationYear) {
            int count = 0;
            for (Question question : questions) {
                if (question.publicationYear == publicationYear) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Fully validated question; every field is checked in from before the constructor runs.
     */
    static final class Question {
        private final String id;
        private final String level;
        private final int examRound;
        private final String examDate;
        private final String publication;
        private final int publicationYear;
        private final String section;
        private final int questionNumber;
        private final String type;
        private final String prompt;
        private final List<Choice> choices;
        private final String answer;
        private final Source source;
        private final String imageAssetPath;
        private final boolean mock;

        private Question(String id, String level, int examRound, String examDate, String publication,
                         int publicationYear, String section, int questionNumber, String type,
                         String prompt, List<Choice> choices, String answer, Source source,
                         String imageAssetPath, boolean mock) {
            this.id = id;
            this.level = level;
            this.examRound = examRound;
            this.examDate = examDate;
            this.publication = publication;
            this.publicationYear = publicationYear;
            this.section = section;
            this.questionNumber = questionNumber;
            this.type = type;
            this.prompt = prompt;
            this.choices = Collections.unmodifiableList(choices);
            this.answer = answer;
            this.source = source;
            this.imageAssetPath = imageAssetPath;
            this.mock = mock;
        }

        /**
         * Checks fields in a fixed order and throws on the first failure. The id is validated
         * first so that every later message can name the question.
         */
        private static Question from(QuestionPayload payload, String payloadName,
                                     boolean requireJtestSource) {
            if (payload == null) {
                throw new IllegalArgumentException(payloadName + " question must not be null");
            }
            String id = requireText(payload.id, "question.id");
            String level = requireText(payload.level, id + ".level");
            // Checks the level against all 14 known levels; whether it belongs to this particular
            // payload is enforced later by the level-count comparison.
            levelOrder(level);
            // A numeric field missing from the JSON keeps Gson's default of 0 and is rejected here
            // with the invalid values.
            if (payload.examRound <= 0
                    || payload.publicationYear <= 0 || payload.questionNumber <= 0) {
                throw new IllegalArgumentException("Invalid numeric fields for "
                        + payloadName + " question " + id);
            }
            String examDate = requireText(payload.examDate, id + ".examDate");
            String publication = requireText(payload.publication, id + ".publication");
            // Checks shape only: "2023-07" passes, while "2023-7" and "2023/07" fail.
            if (!examDate.matches("\\d{4}-\\d{2}") || !publication.matches("\\d{4}-\\d{2}")) {
                throw new IllegalArgumentException("Invalid date for "
                        + payloadName + " question " + id);
            }
            String type = requireText(payload.type, id + ".type");
            if (!"single_choice".equals(type)) {
                throw new IllegalArgumentException("Unsupported " + payloadName
                        + " question type: " + type);
            }
            // Needs at least two choices with distinct ids, and the answer must equal one choice
            // id exactly.
            if (payload.choices == null || payload.choices.size() < 2) {
                throw new IllegalArgumentException("Not enough choices for "
                        + payloadName + " question " + id);
            }
            List<Choice> choices = new ArrayList<>(payload.choices.size());
            Set<String> choiceIds = new HashSet<>();
            for (ChoicePayload choicePayload : payload.choices) {
                Choice choice = Choice.from(choicePayload, id);
                if (!choiceIds.add(choice.id)) {
                    throw new IllegalArgumentException("Duplicate choice id for J.TEST question " + id);
                }
                choices.add(choice);
            }
            String answer = requireText(payload.answer, id + ".answer");
            if (!choiceIds.contains(answer)) {
                throw new IllegalArgumentException("Answer does not match a choice for " + id);
            }
            // Section and prompt are checked last. The source follows the payload's rule, a blank
            // image path becomes null, and the mock flag is copied as given.
            return new Question(id, level, payload.examRound, examDate, publication,
                    payload.publicationYear, requireText(payload.section, id + ".section"),
                    payload.questionNumber, type, requireText(payload.prompt, id + ".prompt"),
                    choices, answer, Source.from(payload.source, id, requireJtestSource),
                    normalizedAssetPath(payload.imageAssetPath), payload.isMock);
        }

        /**
         * Blank or null paths become null; other paths are returned trimmed.
         */
        private static String normalizedAssetPath(String path) {
            if (path == null || path.trim().isEmpty()) {
                return null;
            }
            return path.trim();
        }

        String getId() {
            return id;
        }

        String getLevel() {
            return level;
        }

        int getExamRound() {
            return examRound;
        }

        String getExamDate() {
            return examDate;
        }

        String getPublication() {
            return publication;
        }

        int getPublicationYear() {
            return publicationYear;
        }

        String getSection() {
            return section;
        }

        int getQuestionNumber() {
            return questionNumber;
        }

        String getType() {
            return type;
        }

        String getPrompt() {
            return prompt;
        }

        List<Choice> getChoices() {
            return choices;
        }

        String getAnswer() {
            return answer;
        }

        Source getSource() {
            return source;
        }

        String getImageAssetPath() {
            return imageAssetPath;
        }

        boolean isMock() {
            return mock;
        }
    }

    static final class Choice {
        private final String id;
        private final String text;

        private Choice(String id, String text) {
            this.id = id;
            this.text = text;
        }

        /**
         * Both id and text must be non-blank; a null entry in the choices array is rejected with
         * the question id.
         */
        private static Choice from(ChoicePayload payload, String questionId) {
            if (payload == null) {
                throw new IllegalArgumentException("Null choice for exam question " + questionId);
            }
            return new Choice(requireText(payload.id, questionId + ".choice.id"),
                    requireText(payload.text, questionId + ".choice.text"));
        }

        String getId() {
            return id;
        }

        String getText() {
            return text;
        }
    }

    /**
     * Where a question was taken from: title, URL and page.
     */
    static final class Source {
        private final String title;
        private final String url;
        private final int page;

        private Source(String title, String url, int page) {
            this.title = title;
            this.url = url;
            this.page = page;
        }

        /**
         * The title is required for both payloads. For J.TEST the page must be positive and the
         * URL non-blank; otherwise a null URL becomes "", other URLs are trimmed, and a negative
         * page is stored as 0.
         */
        private static Source from(SourcePayload payload, String questionId, boolean requireJtestSource) {
            if (payload == null || (requireJtestSource && payload.page <= 0)) {
                throw new IllegalArgumentException("Invalid source for exam question " + questionId);
            }
            return new Source(requireText(payload.title, questionId + ".source.title"),
                    requireJtestSource
                    ? requireText(payload.url, questionId + ".source.url")
                    : payload.url == null ? "" : payload.url.trim(), Math.max(0, payload.page));
        }

        String getTitle() {
            return title;
        }

        String getUrl() {
            return url;
        }

        int getPage() {
            return page;
        }
    }

    /**
     * Gson fills these payload classes by field name, so each field name must equal its JSON key;
     * renaming one makes that value read as null or 0.
     */
    private static final class Payload {
        private MetadataPayload metadata;
        private List<QuestionPayload> questions;
    }

    private static final class MetadataPayload {
        private String sourcePage;
        private String copyright;
        private String useNote;
        private int publicationCount;
        private int rawQuestionCount;
        private int duplicateCount;
        private int questionCount;
        private Map<String, Integer> countsByLevel;
    }

    private static final class QuestionPayload {
        private String id;
        private String level;
        private int examRound;
        private String examDate;
        private String publication;
        private int publicationYear;
        private String section;
        private int questionNumber;
        private String type;
        private String prompt;
        private List<ChoicePayload> choices;
        private String answer;
        private SourcePayload source;
        private String imageAssetPath;
        /**
         * Read from the JSON key "isMock"; stays false when the key is absent.
         */
        private boolean isMock;
    }

    private static final class SourcePayload {
        private String title;
        private String url;
        private int page;
    }

    /**
     * Collects a set's questions in source order while parseCatalog scans; build copies the list
     * into an immutable QuestionSet.
     */
    private static final class QuestionSetBuilder {
        private final int examRound;
        private final String examDate;
        private final String level;
        private final List<Question> questions = new ArrayList<>();

        private QuestionSetBuilder(int examRound, String examDate, String level) {
            this.examRound = examRound;
            this.examDate = examDate;
            this.level = level;
        }

        private QuestionSet build() {
            return new QuestionSet(examRound, examDate, level, questions);
        }
    }

    private static final class ChoicePayload {
        private String id;
        private String text;
    }
}

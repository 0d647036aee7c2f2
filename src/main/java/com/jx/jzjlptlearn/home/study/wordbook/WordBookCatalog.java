/*
 * Holds a fixed, unmodifiable list of eight built-in word books, five JLPT levels from N5 to N1
 * and three theme books. Callers find a book by id or by JLPT level through a linear scan in list
 * order.
 */
package com.jx.jzjlptlearn.home.study.wordbook;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 内置词书目录。
 */
public final class WordBookCatalog {
    /**
     * List order is the lookup order and the first match wins, so a repeated id or level would
     * hide later entries. Any JLPT entry with a level outside 1..5 would throw while the class
     * initialises.
     */
    private static final List<WordBookDefinition> BOOKS =
            Collections.unmodifiableList(Arrays.asList(
                    new WordBookDefinition("jlpt.n5", "JLPT N5 词汇", 5, false),
                    new WordBookDefinition("jlpt.n4", "JLPT N4 词汇", 4, true),
                    new WordBookDefinition("jlpt.n3", "JLPT N3 词汇", 3, true),
                    new WordBookDefinition("jlpt.n2", "JLPT N2 词汇", 2, true),
                    new WordBookDefinition("jlpt.n1", "JLPT N1 词汇", 1, true),
                    new WordBookDefinition("theme.life.300", "生活日语 300 词", false),
                    new WordBookDefinition("theme.travel.300", "旅行日语 300 词", true),
                    new WordBookDefinition("theme.food.200", "饮食日语 200 词", true)));

    /**
     * The private constructor leaves only static access.
     */
    private WordBookCatalog() {
    }

    /**
     * 返回不可变的内置词书清单。
     */
    public static List<WordBookDefinition> getBooks() {
        return BOOKS;
    }

    /**
     * 通过 book_id 查找内置词书；找不到时返回 null。
     */
    public static WordBookDefinition findById(String bookId) {
        // A null id returns null instead of reaching equals().
        if (bookId == null) {
            return null;
        }
        for (WordBookDefinition book : BOOKS) {
            if (book.getBookId().equals(bookId)) {
                return book;
            }
        }
        return null;
    }

    /**
     * 通过 JLPT 等级查找内置词书；主题词书不参与等级查询。
     */
    public static WordBookDefinition findByLevel(int level) {
        // Theme books store level 0, and the isTheme check keeps them out even for findByLevel(0).
        // Any level outside 1..5 returns null.
        for (WordBookDefinition book : BOOKS) {
            if (!book.isTheme() && book.getLevel() == level) {
                return book;
            }
        }
        return null;
    }
}

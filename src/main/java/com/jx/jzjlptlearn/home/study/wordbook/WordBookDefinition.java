/*
 * Describes one built-in word book, fixed at construction: its id, display name, JLPT level, kind
 * and premium flag. The constructor chosen sets the kind. The four-argument constructor makes a
 * JLPT book with a checked level, and the three-argument one makes a theme book with level 0.
 */
package com.jx.jzjlptlearn.home.study.wordbook;

import java.util.Objects;

/**
 * 词书目录中的一项内置词书。
 */
public final class WordBookDefinition {
    /**
     * 词书来源类型。
     */
    public enum Kind {
        /**
         * JLPT 分级词书。
         */
        JLPT,

        /**
         * 主题词书。
         */
        THEME
    }

    private final String bookId;
    private final String name;
    private final int level;
    private final Kind kind;
    private final boolean premium;

    /**
     * Requires a non-null bookId and name and a level from 1 to 5 inclusive; for example, 0 or 6
     * throws IllegalArgumentException.
     */
    WordBookDefinition(String bookId, String name, int level, boolean premium) {
        this.bookId = Objects.requireNonNull(bookId, "bookId");
        this.name = Objects.requireNonNull(name, "name");
        if (level < 1 || level > 5) {
            throw new IllegalArgumentException("level must be between 1 and 5");
        }
        this.level = level;
        this.kind = Kind.JLPT;
        this.premium = premium;
    }

    WordBookDefinition(String bookId, String name, boolean premium) {
        this.bookId = Objects.requireNonNull(bookId, "bookId");
        this.name = Objects.requireNonNull(name, "name");
        // Level 0 lies outside the JLPT range 1..5, so a theme book can never equal a JLPT level.
        this.level = 0;
        this.kind = Kind.THEME;
        this.premium = premium;
    }

    /**
     * @return 词书身份
     */
    public String getBookId() {
        return bookId;
    }

    /**
     * @return 用户可见的词书名称
     */
    public String getName() {
        return name;
    }

    /**
     * @return JLPT 等级；主题词书没有等级时返回 0
     */
    public int getLevel() {
        return level;
    }

    /**
     * @return 词书来源类型
     */
    public Kind getKind() {
        return kind;
    }

    /**
     * @return 当前词书是否属于主题词书
     */
    public boolean isTheme() {
        // Derived from kind rather than stored, so it cannot disagree with getKind.
        return kind == Kind.THEME;
    }

    /**
     * @return 该词书是否为高级词书
     */
    public boolean isPremium() {
        return premium;
    }
}

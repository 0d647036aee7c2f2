/*
 * Sorts a grammar entry's text into one section title from a fixed, ordered list of titles for
 * each profile. Each profile maps to an unmodifiable list of rules built from shared keyword
 * groups, and the list ends in a rule with no keywords. classify normalizes the text, scores every
 * rule but the last by keyword substring hits, and returns the highest scorer's title, or the last
 * title when nothing matches. orderedTitles returns the same list's titles in order, so sections
 * can be laid out in the sequence the rules declare.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Assigns grammar entries to section titles by keyword matching.
 * The last rule of each profile is the fallback used when no other rule matches.
 */
final class GrammarSectionClassifier {

    /**
     * Chooses which rule list rulesFor returns, and so which titles orderedTitles and classify can
     * produce.
     */
    enum Profile {
        JLPT_FOUNDATION,
        JLPT_INTERMEDIATE,
        JLPT_ADVANCED,
        CJT_FOUNDATION,
        CJT_ADVANCED,
        HIGH_SCHOOL,
        JTEST
    }

    /**
     * Each keyword group mixes Chinese descriptive terms with Japanese grammar forms, and one
     * group can feed rules in several profiles. A keyword that appears in two groups of the same
     * rule is counted twice when that rule scores. For example, 概数 is in both DEGREE and NUMBER.
     */
    private static final String[] TIME = {"时间", "期间", "之前", "之后", "以来", "每当", "瞬间", "刚刚", "正要", "正在", "趁", "过程", "阶段", "最后", "事先", "提前", "开始", "结束", "时候", "之际", "先后", "起点", "终点", "频度", "持续到", "到……为止", "一……就", "逐渐", "たび", "最中", "ところ", "とたん", "うちに", "間に", "てから", "際に"};

    private static final String[] CAUSE = {"原因", "理由", "因为", "由于", "多亏", "托……的福", "导致", "结果", "之所以", "起因", "根据", "依据", "基于", "考虑到", "契机", "缘故", "せい", "おかげ", "ことから", "ものだから"};

    private static final String[] CONDITION = {"条件", "如果", "假设", "假定", "只要", "除非", "万一", "既然", "取决于", "前提", "一旦", "要是", "无条件", "反事实", "なら", "たら", "とすれば", "としたら", "ものなら", "からには", "以上は", "さえ……ば"};

    private static final String[] CONTRAST = {"转折", "逆接", "让步", "虽然", "即使", "哪怕", "但是", "然而", "反而", "相反", "不顾", "尽管", "明明", "姑且不论", "撇开", "违反", "不管", "无论", "ものの", "のに", "ながら", "といっても", "からといって", "にもかかわらず", "割に", "反面"};

    private static final String[] ADDITIVE = {"并列", "列举", "递进", "不仅", "而且", "又是", "以及", "另外", "加上", "一方面", "自不必说", "更不用说", "既有", "也有", "又……又", "たり～たり", "とか", "やら", "ばかりか", "だけでなく", "はもちろん", "とともに", "上に"};

    private static final String[] COMPARISON = {"比较", "对比", "对照", "相比", "与其", "不如", "逊于", "相对于", "一样", "仿佛", "好像", "视为", "更好", "越……越", "に比べ", "に対して", "かわりに", "かのよう", "比喻", "类比"};

    private static final String[] LIMIT = {"限定", "唯有", "正是", "强调", "不外乎", "至少", "不超过", "不少于", "无非", "根本", "甚至", "只有", "只限", "仅凭", "除……之外", "范围的界定", "排除性限定", "こそ", "だけ", "しか", "ばかり", "さえ", "に限", "を問わず", "にすぎない", "ほかない"};

    private static final String[] DEGREE = {"程度", "极端", "非常", "过于", "越来越", "颇为", "倾向", "容易", "难以", "不足", "大约", "概数", "感叹", "情感", "遗憾", "可惜", "受不了", "多么", "不堪", "严重", "强烈", "达到", "くらい", "すぎる", "がち", "っぽい", "きらいがある", "たまらない"};

    private static final String[] JUDGMENT = {"判断", "推测", "推量", "推断", "可能", "不可能", "一定", "肯定", "未必", "当然", "看来", "似乎", "恐怕", "难怪", "认为", "断定", "想必", "事实", "结论", "确认", "反问", "大概", "有根据", "外部信息", "はず", "わけ", "に違いない", "に決まっている", "でしょう", "だろう", "かもしれない", "みたい"};

    private static final String[] REQUEST_DUTY = {"必须", "义务", "必要", "不得不", "不能", "应当", "应该", "责任", "禁止", "许可", "允许", "建议", "忠告", "命令", "请求", "要求", "最好", "不必", "可以", "不可以", "劝诱", "てはいけない", "なければ", "べき", "てください", "なくてもいい"};

    private static final String[] INTENTION = {"意志", "意愿", "打算", "愿望", "希望", "决定", "预定", "计划", "邀请", "期待", "选择", "想要", "主动提出", "つもり", "ことにする", "ようとする", "たい", "ましょう"};

    private static final String[] HEARSAY = {"传闻", "听说", "据说", "引用", "转述", "说明", "解释", "所谓", "也就是说", "话题", "背景", "据……所说", "信息来源", "概述", "とされている", "ということだ", "によると", "とのこと", "という"};

    private static final String[] PURPOSE = {"目的", "为了", "以便", "方法", "手段", "通过", "经由", "按照", "依照", "遵循", "沿着", "方式", "代替", "替代", "素材", "努力的目标", "に沿", "に従", "を通じ", "をもとに", "ために", "ように", "に行く"};

    private static final String[] RELATION = {"对象", "立场", "角度", "关于", "领域", "方面", "范围", "场所", "地点", "方向", "基准", "关系", "相关", "针对", "围绕", "面向", "作为", "身份", "遍及", "资格", "において", "について", "にとって", "に対し", "にわた", "をめぐ", "を中心", "向け", "向き"};

    private static final String[] ACTION_STATE = {"状态", "变化", "进展", "持续", "完成", "开始", "结束", "反复", "趋势", "做完", "保持", "进行", "行为", "动作", "习惯", "变成", "成为", "经历", "作用的有效性", "预先做好", "逐渐", "ている", "てある", "始める", "終わる", "続ける", "きる", "かけ", "っぱなし", "一方だ"};

    private static final String[] POLITE = {"敬语", "礼貌", "尊敬", "自谦", "郑重", "美化", "授受", "恩惠", "尊他", "谦恭", "给……", "请别人", "为别人", "ございます", "くださる", "いただく", "もらう", "くれる", "あげる", "なさる", "いらっしゃる"};

    private static final String[] WORD_CLASS = {"形式名词", "接尾词", "接尾语", "前缀", "接头词", "复合动词", "动词活用", "动词形", "名词化", "构词", "接续助词", "终助词", "格助词"};

    private static final String[] QUESTION = {"疑问", "什么", "为什么", "怎样", "怎么做", "选择疑问", "指示词", "哪", "是否", "疑问终助词", "だれ", "誰", "どこ", "どれ", "どの", "どんな", "どうして", "どうやって", "なぜ", "でしょうか", "ですか", "ますか", "かどうか"};

    private static final String[] NUMBER = {"数量", "数词", "计数", "倍", "概数", "比例", "何人", "何個", "何本", "何枚", "何回", "何歳", "何時", "何分", "ずつ", "一番"};

    private static final String[] BASIC = {"判断句", "否定判断", "断定", "肯定判断", "存在", "有、存在", "是、为", "礼貌体", "不存在", "ではない", "じゃない", "だ / です", "でございます"};

    private static final String[] PARTICLE = {"助词", "主格", "对象格", "宾格", "主题", "所属", "目的地", "共同对象", "方向", "主语", "格关系", "particle"};

    private static final String[] ADJECTIVE = {"形容词", "形容动词", "い形容词", "な形容词", "イ形", "ダ形", "い-adjectives", "な-adjectives"};

    private static final String[] ADVERB = {"副词", "频度", "总是", "平时", "尚未", "已经", "还、仍然", "再、又"};

    /**
     * The leading lowercase v stands in the keyword text itself. Since the source is lowercased
     * before matching, a source written with an uppercase V still matches.
     */
    private static final String[] HIGH_COMPOUND = {"vあう", "vおわる", "vきる", "vきれる", "vこむ", "vだす", "vつづける", "vづらい", "vにくい", "vはじめる", "vやすい"};

    private static final String[] HIGH_VOICE_BENEFIT = {"使役句", "被动态", "授受关系动词", "补助动词用法", "动作发出者", "v(さ)せる", "v(ら)れる", "vてあげる", "vていただく", "vてくださる", "vてくれる", "vてもらう", "vてやる"};

    private static final String[] HIGH_ASPECT = {"表示“体”", "动作的阶段", "状态的变化结果", "持续进行", "逐渐向将来", "逐渐变化到现在", "vていく", "vている", "vておく", "vてくる", "vところだ"};

    /**
     * Rule order matters twice: orderedTitles reports titles in this order, and classify keeps the
     * earlier rule on a score tie. The fallback must stay last, because classify skips the final
     * rule when scoring and returns it when nothing matches.
     */
    private static final List<Rule> JLPT_FOUNDATION_RULES = rules(
            rule("判断·存在·推量", BASIC, JUDGMENT),
            rule("疑问·指示", QUESTION),
            rule("数量·比较", NUMBER, COMPARISON),
            rule("动作·方法", ACTION_STATE, PURPOSE),
            rule("形容词·状态", ADJECTIVE),
            rule("助词·格关系", PARTICLE),
            rule("时间·顺序", TIME),
            rule("原因·转折", CAUSE, CONTRAST),
            rule("请求·许可·义务", REQUEST_DUTY),
            rule("意愿·邀请", INTENTION),
            rule("列举·限定", ADDITIVE, LIMIT),
            rule("程度·副词", DEGREE, ADVERB),
            rule("敬语·礼貌", POLITE),
            fallback("基础惯用表达"));

    private static final List<Rule> JLPT_INTERMEDIATE_RULES = rules(
            rule("时间·顺序", TIME),
            rule("条件·假设", CONDITION),
            rule("原因·理由", CAUSE),
            rule("转折·让步", CONTRAST),
            rule("比较·程度", COMPARISON, DEGREE),
            rule("动作·状态", ACTION_STATE),
            rule("意愿·请求·义务", INTENTION, REQUEST_DUTY),
            rule("推量·判断", JUDGMENT),
            rule("传闻·说明", HEARSAY),
            rule("限定·列举", LIMIT, ADDITIVE),
            rule("敬语·授受", POLITE),
            rule("目的·立场·范围", PURPOSE, RELATION),
            fallback("N4 惯用表达"));

    private static final List<Rule> JLPT_ADVANCED_RULES = rules(
            rule("时间·阶段", TIME),
            rule("原因·依据", CAUSE),
            rule("条件·假设", CONDITION),
            rule("转折·让步", CONTRAST),
            rule("并列·递进", ADDITIVE),
            rule("比较·对照", COMPARISON),
            rule("限定·程度", LIMIT, DEGREE),
            rule("推量·判断", JUDGMENT),
            rule("意愿·义务", INTENTION, REQUEST_DUTY),
            rule("传闻·说明", HEARSAY),
            rule("目的·方式", PURPOSE),
            rule("立场·范围", RELATION),
            rule("状态·变化", ACTION_STATE),
            fallback("书面·惯用表达"));

    private static final List<Rule> CJT_FOUNDATION_RULES = rules(
            rule("判断·疑问", BASIC, QUESTION),
            rule("词类·构词", WORD_CLASS, ADJECTIVE, ADVERB),
            rule("助词·格关系", PARTICLE),
            rule("时间·顺序", TIME),
            rule("原因·条件", CAUSE, CONDITION),
            rule("转折·让步", CONTRAST),
            rule("并列·列举", ADDITIVE),
            rule("比较·程度", COMPARISON, DEGREE, NUMBER),
            rule("限定·范围", LIMIT, RELATION),
            rule("意愿·许可·义务", INTENTION, REQUEST_DUTY),
            rule("推量·说明", JUDGMENT, HEARSAY),
            rule("动作·状态", ACTION_STATE),
            rule("授受·敬语", POLITE),
            fallback("四级惯用句型"));

    private static final List<Rule> CJT_ADVANCED_RULES = rules(
            rule("时间·阶段", TIME),
            rule("原因·依据", CAUSE),
            rule("条件·假设", CONDITION),
            rule("转折·让步", CONTRAST),
            rule("并列·比较", ADDITIVE, COMPARISON),
            rule("限定·程度", LIMIT, DEGREE),
            rule("推量·判断", JUDGMENT),
            rule("意愿·义务", INTENTION, REQUEST_DUTY),
            rule("传闻·说明", HEARSAY),
            rule("目的·方式", PURPOSE),
            rule("立场·范围", RELATION),
            rule("状态·变化", ACTION_STATE),
            fallback("六级惯用句型"));

    /**
     * Two rules here carry a bonus of 50, far above the 2 to 8 points each keyword adds. A single
     * hit in one of them therefore outscores a plain rule unless that rule matches enough keywords
     * to pass the total.
     */
    private static final List<Rule> HIGH_SCHOOL_RULES = rules(
            priorityRule("动词构成·复合表达", 50, HIGH_COMPOUND),
            rule("时态·体·状态", HIGH_ASPECT, ACTION_STATE),
            priorityRule("语态·授受", 50, HIGH_VOICE_BENEFIT),
            rule("助词·格关系", PARTICLE),
            rule("名词化·形式名词", WORD_CLASS),
            rule("时间·顺序", TIME),
            rule("条件·假设", CONDITION),
            rule("原因·目的", CAUSE, PURPOSE),
            rule("并列·转折", ADDITIVE, CONTRAST),
            rule("比较·程度", COMPARISON, DEGREE, LIMIT),
            rule("推量·判断", JUDGMENT, HEARSAY),
            rule("意愿·请求·义务", INTENTION, REQUEST_DUTY),
            rule("敬语·礼貌表达", POLITE),
            fallback("课标综合句型"));

    private static final List<Rule> JTEST_RULES = rules(
            rule("时间·场景", TIME),
            rule("原因·依据", CAUSE),
            rule("条件·假设", CONDITION),
            rule("转折·让步", CONTRAST),
            rule("并列·递进", ADDITIVE),
            rule("比较·对照", COMPARISON),
            rule("限定·强调", LIMIT),
            rule("程度·评价", DEGREE),
            rule("推量·判断", JUDGMENT),
            rule("意愿·义务", INTENTION, REQUEST_DUTY),
            rule("传闻·说明", HEARSAY),
            rule("目的·方式", PURPOSE),
            rule("对象·立场·范围", RELATION),
            rule("状态·变化", ACTION_STATE),
            rule("敬语·书面表达", POLITE),
            fallback("固定句型·综合表达"));

    private GrammarSectionClassifier() {
    }

    /**
     * Builds the list afresh on each call from the profile's rules, fallback title included as the
     * last entry, and wraps it so callers cannot modify it.
     */
    static List<String> orderedTitles(Profile profile) {
        List<String> titles = new ArrayList<>();
        for (Rule rule : rulesFor(profile)) {
            titles.add(rule.title);
        }
        return Collections.unmodifiableList(titles);
    }

    /**
     * The source text must be non-null, since normalize calls toLowerCase on it. An empty or
     * whitespace-only text matches no keyword and yields the fallback title.
     */
    static String classify(Profile profile, String sourceText) {
        List<Rule> rules = rulesFor(profile);
        String normalized = normalize(sourceText);
        Rule best = null;
        int bestScore = 0;
        // The last rule is the fallback and is never scored.
        for (int i = 0; i < rules.size() - 1; i++) {
            Rule rule = rules.get(i);
            int score = rule.score(normalized);
            // The comparison is strict, so a later rule needs a higher score to replace an earlier
            // one. For example, in JLPT_ADVANCED a text whose only hit is 开始 scores 2 for 时间·阶段
            // and 2 for 状态·变化. The earlier 时间·阶段 wins.
            if (score > bestScore) {
                best = rule;
                bestScore = score;
            }
        }
        // best stays null only when every scored rule returned 0. This happens because bestScore
        // starts at 0 and a score must exceed it.
        if (best == null) {
            return rules.get(rules.size() - 1).title;
        }
        return best.title;
    }

    /**
     * Throws IllegalArgumentException for a profile without a case. A null profile fails earlier,
     * when the enum switch dereferences it.
     */
    private static List<Rule> rulesFor(Profile profile) {
        switch (profile) {
            case JLPT_FOUNDATION: return JLPT_FOUNDATION_RULES;
            case JLPT_INTERMEDIATE: return JLPT_INTERMEDIATE_RULES;
            case JLPT_ADVANCED: return JLPT_ADVANCED_RULES;
            case CJT_FOUNDATION: return CJT_FOUNDATION_RULES;
            case CJT_ADVANCED: return CJT_ADVANCED_RULES;
            case HIGH_SCHOOL: return HIGH_SCHOOL_RULES;
            case JTEST: return JTEST_RULES;
            default: throw new IllegalArgumentException("Unsupported grammar profile: " + profile);
        }
    }

    /**
     * Arrays.asList is backed by the varargs array, and the unmodifiable wrapper keeps the static
     * rule lists from being changed.
     */
    private static List<Rule> rules(Rule... rules) {
        return Collections.unmodifiableList(Arrays.asList(rules));
    }

    /**
     * Flattens the groups in the order given into one keyword list, with no bonus and no removal
     * of duplicates.
     */
    private static Rule rule(String title, String[]... keywordGroups) {
        ArrayList<String> keywords = new ArrayList<>();
        for (String[] group : keywordGroups) {
            Collections.addAll(keywords, group);
        }
        return new Rule(title, keywords, 0);
    }

    /**
     * Same flattening as rule, but the bonus is added to the score only when at least one keyword
     * matches.
     */
    private static Rule priorityRule(String title, int matchBonus, String[]... keywordGroups) {
        ArrayList<String> keywords = new ArrayList<>();
        for (String[] group : keywordGroups) {
            Collections.addAll(keywords, group);
        }
        return new Rule(title, keywords, matchBonus);
    }

    /**
     * With no keywords this rule would always score 0. classify uses it only by position, as the
     * last rule.
     */
    private static Rule fallback(String title) {
        return new Rule(title, Collections.<String>emptyList(), 0);
    }

    /**
     * Applied to both keywords and source text, so matching ignores ASCII case and ignores spaces,
     * full-width spaces, newlines, carriage returns and tabs anywhere in the text.
     */
    private static String normalize(String value) {
        return value.toLowerCase(Locale.ROOT).replace(" ", "").replace("　", "")
                .replace("\n", "").replace("\r", "").replace("\t", "");
    }

    /**
     * Holds one section title with its prepared keywords and bonus. Instances are immutable after
     * construction.
     */
    private static final class Rule {
        final String title;
        final int matchBonus;
        final List<String> keywords;

        /**
         * Keywords are normalized once here, so score can compare them directly against an already
         * normalized source.
         */
        Rule(String title, List<String> keywords, int matchBonus) {
            this.title = title;
            this.matchBonus = matchBonus;
            List<String> normalized = new ArrayList<>();
            for (String keyword : keywords) {
                normalized.add(normalize(keyword));
            }
            this.keywords = Collections.unmodifiableList(normalized);
        }

        /**
         * The caller must pass text that has already gone through normalize. Raw text with spaces
         * or uppercase letters can miss keywords that would otherwise match.
         */
        int score(String normalizedSource) {
            int score = 0;
            boolean matched = false;
            for (String keyword : keywords) {
                if (normalizedSource.contains(keyword)) {
                    matched = true;
                    // Each matching keyword adds its length clamped to the range 2 to 8. A
                    // one-character keyword such as 哪 adds 2, ものの adds 3, and い-adjectives, at 13
                    // characters, adds 8. A keyword is counted once however often it occurs in the
                    // source.
                    score += Math.max(2, Math.min(8, keyword.length()));
                }
            }
            // The bonus is added only when a keyword matched. In HIGH_SCHOOL, a source containing
            // vてもらう scores 5 + 50 = 55 for 语态·授受, while 敬语·礼貌表达 gets only 3 from もらう.
            return matched ? score + matchBonus : 0;
        }
    }
}

/*
 * Loads the bundled grammar catalog under Robolectric and checks that it reports no load error. It
 * then checks that each of the nineteen listed book ids resolves to a book with that same id and
 * with at least one grammar point and one lesson. Finally it checks that the hot category holds
 * exactly five books.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrammarCatalogTest {

    @Test
    public void bundledCatalogBuildsEveryBookWithPointsAndNoFallback() {
        GrammarCatalogRepository repository = GrammarCatalogRepository.get(RuntimeEnvironment.getApplication());
        // The load error must be null before any book is looked up.
        assertNull(repository.getLoadError());
        List<String> ids = Arrays.asList("standard_beginner_upper", "standard_beginner_lower",
                "minna_beginner_one", "minna_beginner_two", "jlpt_n5", "jlpt_n4", "jlpt_n3", "jlpt_n2",
                "jlpt_n1", "cjt4", "cjt6_new", "cjt6_cumulative", "high_school", "jtest_a", "jtest_b",
                "jtest_c", "jtest_d", "nss4", "nss8");
        for (String id : ids) {
            GrammarCatalogRepository.Book book = repository.findBook(id);
            assertEquals(id, book.id);
            // The book id doubles as the assertion message, so a failing run names the book that
            // has no points or lessons.
            assertTrue(id, book.grammarCount > 0 && book.lessonCount > 0);
        }
        assertEquals(5, repository.booksForCategory(GrammarCatalogRepository.CATEGORY_HOT).size());
    }
}

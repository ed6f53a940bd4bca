/*
 * isBefore is true for a far-future time, false for a past one, and false for text it cannot
 * parse.
 */
package sr.daiv.alls.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppUtilsTest {
    @Test
    public void isBeforeIsTrueOnlyWhileTheDateIsAhead() {
        assertTrue(AppUtils.isBefore("2999-01-01 00:00:00"));
        assertFalse(AppUtils.isBefore("2022-12-30 00:00:00"));
        assertFalse(AppUtils.isBefore("soon"));
    }
}

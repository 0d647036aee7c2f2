package com.jx.jzjlptlearn.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class JobExecutorTest {

    @Test
    public void runsTasksAndStillWorksAfterDestroy() throws Exception {
        assertEquals("done", JobExecutor.getInstance().execute(() -> "done").get(5, TimeUnit.SECONDS));
        // MainActivity destroys the shared executor while the launch screen may still use it.
        JobExecutor.getInstance().destroy();
        assertEquals(Integer.valueOf(2), JobExecutor.getInstance().execute(() -> 1 + 1).get(5, TimeUnit.SECONDS));
    }
}

package com.torrinia.tvchart11x5;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of tests of the program's screens: the stub server, and the screens a test started ended after it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public abstract class ScreenTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void closeScreens() throws Exception {
        AppTestSupport.closeScreens();
    }
}

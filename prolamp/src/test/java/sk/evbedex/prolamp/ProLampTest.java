/*
 * Runs scripted console sessions against the plug-in and checks the printed output. Each job in
 * jobs.txt follows a '\n== ' marker: its first line names the test, '> ' lines are the expected
 * output, and the rest are console lines fed to a Server in a fresh folder. 'restart' drops the
 * server, so the next line builds a new one on the same folder. A separate test runs the core
 * example in its own JVM.
 */
package sk.evbedex.prolamp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestFactory;
import org.junit.jupiter.api.io.TempDir;

class ProLampTest {

    // @setup: Sam (op) takes the four tools (slots 0 to 3); a lamp is at 3 64 0. @lit: it is added, "always on".
    static final String SETUP = "join Sam op\nset 3 64 0 REDSTONE_LAMP\nSam /lamp\nSam click 0\nSam /lamp\nSam click 1\n"
            + "Sam /lamp\nSam click 2\nSam /lamp\nSam click 3";
    /**
     * The task scheduled at server start is due at tick 1, so one tick after the right-click is
     * enough for the lamp to be switched.
     */
    static final String LIT = SETUP + "\nSam /lamp bindcmd always on\nSam right 3 64 0\ntick";

    @TempDir
    Path folder;

    @TestFactory
    Stream<DynamicTest> jobs() throws Exception {
        // skip(1) drops the text before the first job marker; '@setup' and '@lit' are replaced by
        // the scripts above.
        return Stream.of(Files.readString(Path.of("src/test/resources/jobs.txt")).split("\n== ")).skip(1)
                .map(job -> DynamicTest.dynamicTest(job.lines().findFirst().get(), () -> run(job.replace("@setup", SETUP).replace("@lit", LIT))));
    }

    void run(String job) throws Exception {
        Path dir = Files.createTempDirectory(folder, "job");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The server prints everything to System.out, so output is captured and then restored
        // before the check.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Server server = null;
        for (String line : job.lines().skip(1).filter(l -> !l.startsWith("> ")).toList()) {
            // A restart keeps dir, so a lamps.json written before it is loaded by the next server.
            if (line.equals("restart")) server = null;
            else if (server == null) server = new Server(dir.toFile(), getClass().getClassLoader());
            if (server != null) server.line(line);
        }
        System.setOut(out);
        // A literal backslash-n in an expected line becomes a line break, so one expectation can
        // span lines.
        expect(printed.toString("UTF-8"), job.lines().filter(l -> l.startsWith("> ")).map(l -> l.substring(2).replace("\\n", "\n")));
    }

    // Each text is printed, in this order.
    static void expect(String printed, Stream<String> texts) {
        // A one-element array lets the lambda carry the search position forward.
        int[] at = {0};
        texts.forEach(text -> {
            // A found text moves the search past itself, e.g. 'ab' at 5 sets 7. A missing one
            // gives -1 + length, which is below the bound and fails.
            at[0] = printed.indexOf(text, at[0]) + text.length();
            assertTrue(at[0] >= text.length(), "not printed in order: " + text + "\n" + printed);
        });
    }

    @Test
    void coreLibraryExample() throws Exception {
        // Runs the example in source-file mode with this test's class path; the relative path
        // needs the prolamp folder as the working directory.
        Process example = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "../examples/CoreExample.java").redirectErrorStream(true).start();
        expect(new String(example.getInputStream().readAllBytes(), "UTF-8"), Stream.of("-> Steve at 1.5 70.0", "far: World not exist!",
                "REDSTONE x1 at 1.5 70.0 -2.0 world: DustOptions[color=Color[red=255, green=0, blue=0], size=2.0]", "FLAME takes no"));
    }
}

/*
 * Launches standin.loader.Launch in a child JVM on the test classpath and writes the script to its
 * standard input, one command per line. It then returns everything the child printed. play builds
 * on run: it writes a config into a fresh game directory and puts a join and a load of that config
 * ahead of the script. Runs share nothing except files in a directory the caller passes to more
 * than one run.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the program as the README does and feeds it a command script. */
public final class GameRun {
    private GameRun() {
    }

    public static String run(Path gameDir, String... commands) throws IOException, InterruptedException {
        // Uses the current JVM's java binary and classpath. The game directory and a sync URL on
        // loopback port 9 are passed as system properties.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "-Dquasaza.gameDir=" + gameDir, "-Dquasaza.sync.url=http://127.0.0.1:9/v1/sync",
                "standin.loader.Launch"));
        // Standard error is merged into the output, so exceptions appear in the returned text.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // A quit is always added after the last command. Closing standard input afterwards tells
        // the child no more commands will come.
        process.getOutputStream().write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        // readAllBytes blocks until the child closes its output. Reading before waitFor keeps a
        // full pipe from stalling the child.
        byte[] out = process.getInputStream().readAllBytes();
        // If the child hasn't exited within 60 seconds it is killed, but the text already read is
        // still returned.
        if (!process.waitFor(60, TimeUnit.SECONDS)) process.destroyForcibly();
        return new String(out, StandardCharsets.UTF_8);
    }

    /** Joins a server, loads a config holding the given module entries (JSON members), then runs the commands. */
    public static String play(String modules, String... commands) throws IOException, InterruptedException {
        Path dir = tempDir();
        Files.createDirectories(dir.resolve("quasaza/configs"));
        // The modules string becomes the body of the modules object; for example, "\"a\":{}" gives
        // {"modules":{"a":{}}}.
        Files.writeString(dir.resolve("quasaza/configs/t.json"), "{\"modules\":{" + modules + "}}");
        // Every play script begins by joining a.b and loading t, the file just written.
        List<String> all = new ArrayList<>(List.of("join a.b", "chat .cfg load t"));
        all.addAll(List.of(commands));
        return run(dir, all.toArray(new String[0]));
    }

    public static Path tempDir() throws IOException {
        return Files.createTempDirectory("quasaza-run");
    }
}

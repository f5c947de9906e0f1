package me.obtelor.Basix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Loads target/Basix.jar from plugins/ into the stand-in server, as the server loads it, and sends
 * console lines: Steve is an op, Alex is not.
 */
class BasixIT {
    static final String DENIED = "§4Sorry, but you dont have permission to use this command!";

    /**
     * A new folder for each test, so every test starts without a config.yml and the first start
     * writes the default one.
     */
    @TempDir
    Path dir;
    StandInServer server;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Held before System.out is replaced in start, so restoreOut can put the real stream back
     * after each test.
     */
    final PrintStream stdout = System.out;

    @BeforeEach
    void start() throws Exception {
        Files.createDirectories(dir.resolve("plugins"));
        Files.copy(Path.of("target/Basix.jar"), dir.resolve("plugins/Basix.jar"));
        // Set before restart, so the join lines printed while the server starts also land in the
        // buffer.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        restart();
    }

    @AfterEach
    void restoreOut() {
        System.setOut(stdout);
    }

    /** Starts a new server on the same folder, with Steve (op) and Alex online; returns what it printed. */
    String restart() throws Exception {
        // Cleared so the returned text holds only this start; firstStartWritesDefaultConfigOnce
        // checks that text for the config message.
        out.reset();
        // A new server on the same folder loads the jar again and reads the config.yml the
        // previous server left.
        server = new StandInServer(dir.toFile());
        server.console("join Steve");
        server.console("op Steve");
        server.console("join Alex");
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Sends console lines and returns what they printed. */
    String run(String... lines) throws Exception {
        // Cleared first, so the result holds only the output of these lines, in the order they
        // were sent.
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * The player's toString gives health, gamemode, flyspeed, location and world time, which the
     * tests match with contains.
     */
    String info(String name) throws Exception {
        return run("info " + name);
    }

    @Test
    void healHealsSelfAndAnother() throws Exception {
        // Both players are killed first, so healing has a visible effect: health goes from 0.0 to
        // 20.0.
        run("Steve /kill", "Steve /kill Alex");
        String said = run("Steve /heal", "Steve /heal Alex");
        assertTrue(info("Steve").contains("health=20.0"));
        assertTrue(info("Alex").contains("health=20.0"));
        assertTrue(said.contains("Steve: [§ö§2Basix§r] §6Alex§r was healed."));
        assertTrue(said.contains("Alex: [§ö§2Basix§r] You have been healed."));
    }

    @Test
    void commandsNamingPlayerNotOnlineSayOffline() throws Exception {
        for (String command : new String[] {"heal Bob", "kill Bob", "creative Bob", "survival Bob",
                "setprefix Bob Admin", "tp Bob", "tp Alex Bob", "tphere Bob"}) {
            // assertEquals on the whole output proves exactly one line, to Steve, and no other
            // message; the command text names the failing case.
            assertEquals("Steve: [§ö§2Basix§r] §4Bob§r seems to be offline.\n", run("Steve /" + command), command);
        }
    }

    @Test
    void killKillsSelfAndAnother() throws Exception {
        assertTrue(run("Steve /kill Alex").contains("Alex: [§ö§2Basix§r] You have been killed."));
        run("Steve /kill");
        assertTrue(info("Steve").contains("health=0.0"));
        assertTrue(info("Alex").contains("health=0.0"));
    }

    @Test
    void withoutPermissionNothingHappens() throws Exception {
        // Steve is dead, so if Alex's refused /heal had gone through anyway, Steve's health would
        // read 20.0 instead of 0.0.
        run("Steve /kill");
        assertTrue(run("Alex /heal Steve").contains("Alex: [§ö§2Basix§r] " + DENIED));
        assertTrue(info("Steve").contains("health=0.0"));
    }

    @Test
    void tpMovesSenderOrFirstNameOntoSecond() throws Exception {
        // With one name, /tp moves the sender onto that player; with two names, it moves the first
        // player onto the second.
        run("move Alex 5 70 5");
        assertTrue(run("Steve /tp Alex").contains("Steve: [§ö§2Basix§r] You have been teleported to §6Alex"));
        assertTrue(info("Steve").contains("location=world(5.0, 70.0, 5.0)"));
        run("move Steve 1 2 3");
        assertTrue(run("Steve /tp Alex Steve").contains("Alex: [§ö§2Basix§r] You were teleported to §6Steve"));
        assertTrue(info("Alex").contains("location=world(1.0, 2.0, 3.0)"));
        assertTrue(run("Alex /tp Steve").contains(DENIED));
        assertTrue(run("Alex /tp Steve Alex").contains(DENIED));
        // Alex's location has not changed, which shows that neither refused teleport was carried
        // out.
        assertTrue(info("Alex").contains("location=world(1.0, 2.0, 3.0)"));
    }

    @Test
    void tphereAndTpallPullPlayersToSender() throws Exception {
        run("move Steve 1 2 3");
        run("Steve /tphere Alex");
        assertTrue(info("Alex").contains("location=world(1.0, 2.0, 3.0)"));
        run("move Steve 4 5 6");
        // The 2 is the count of online players, Steve and Alex.
        assertTrue(run("Steve /tpall").contains("All §a2§rplayers on the server have been teleported to you."));
        assertTrue(info("Alex").contains("location=world(4.0, 5.0, 6.0)"));
    }

    @Test
    void creativeAndSurvivalForSelfAndAnother() throws Exception {
        run("Steve /creative", "Steve /creative Alex");
        assertTrue(info("Steve").contains("gamemode=CREATIVE"));
        assertTrue(info("Alex").contains("gamemode=CREATIVE"));
        run("Steve /survival", "Steve /survival Alex");
        assertTrue(info("Steve").contains("gamemode=SURVIVAL"));
        assertTrue(info("Alex").contains("gamemode=SURVIVAL"));
    }

    @Test
    void dayAndNightSetWorldTime() throws Exception {
        run("Steve /day");
        assertTrue(info("Alex").contains("time=1000"));
        run("Steve /night");
        assertTrue(info("Alex").contains("time=13000"));
    }

    @Test
    void alwaysDayCanBeTurnedOnAgain() throws Exception {
        run("Steve /alwaysday");
        awaitDay();
        // The second /alwaysday turns it off and /night sets 13000; the third turns it on again,
        // so awaitDay can only pass if the time goes back to 5000.
        run("Steve /alwaysday", "Steve /night");
        String said = run("Steve /alwaysday");
        assertTrue(said.contains("Always day was §a enabled."), said);
        awaitDay();
    }

    /** The always-day task runs on its own timer thread, so wait for it to set the time. */
    void awaitDay() throws Exception {
        for (int i = 0; i < 100 && !info("Steve").contains("time=5000"); i++) {
            Thread.sleep(20);
        }
        assertTrue(info("Steve").contains("time=5000"));
    }

    @Test
    void speedSetsFlySpeedWithoutUsage() throws Exception {
        String said = run("Steve /speed 5");
        // 5 becomes a fly speed of 0.5; the exact match also shows that no usage line follows, so
        // the command returned true.
        assertEquals("Steve: [§ö§2Basix§r] §rFlying speed was set to §a 0.5\n", said);
        assertTrue(info("Steve").contains("flyspeed=0.5"));
    }

    @Test
    void speedOutOfRangeIsRefused() throws Exception {
        // 11 is out of range and gets the plugin's own error message.
        assertTrue(run("Steve /speed 11").contains("Steve: §4You have specified an argument out of range!"));
        assertEquals("Steve: /speed\n", run("Steve /speed fast"));
        assertTrue(info("Steve").contains("flyspeed=0.1"));
    }

    @Test
    void spawnBeforeSetspawnSaysNoneIsSet() throws Exception {
        assertTrue(run("Steve /spawn").contains("§cSorry, but there was no spawnpoint set so far!"));
    }

    @Test
    void setspawnSurvivesRestartThenSpawnTeleportsSelfAndAnother() throws Exception {
        // The spawn is saved at (7, 80, 9); stop calls onDisable before the restart reads it back
        // for both players.
        run("move Steve 7 80 9", "Steve /setspawn");
        server.stop();
        restart();
        run("Steve /spawn", "Steve /spawn Alex");
        assertTrue(info("Steve").contains("location=world(7.0, 80.0, 9.0)"));
        assertTrue(info("Alex").contains("location=world(7.0, 80.0, 9.0)"));
    }

    @Test
    void setprefixIsUsedInChat() throws Exception {
        run("Steve /setprefix Alex Head Admin");
        // A prefix of several words is kept whole, and the chat line takes the form "[prefix§r]
        // name §r: message".
        assertTrue(run("Alex hi").contains("Steve: [Head Admin§r] Alex §r: hi"));
    }

    @Test
    void setprefixWithOneArgumentSendsUsage() throws Exception {
        assertTrue(run("Steve /setprefix Alex").contains("Steve: /setprefix <player> <prefix>"));
    }

    @Test
    void clearchatSendsBlankLinesToEveryone() throws Exception {
        String said = run("Steve /clearchat");
        // With a limit of -1, trailing empty pieces are kept, so the number of pieces minus one is
        // the number of blank three-space lines Alex got: 150.
        assertEquals(150, said.split("Alex:   \n", -1).length - 1);
        assertTrue(said.contains("Alex: [§ö§2Basix§r] §6Steve§r cleared the chat."));
    }

    @Test
    void chatSwapsLowercaseCodesAfterDefaultPrefix() throws Exception {
        // "&a" becomes §a while "&A" stays as typed, and the prefix is the config's default,
        // Player.
        assertTrue(run("Steve &ahi &A").contains("Alex: [Player§r] Steve §r: §ahi &A"));
    }

    @Test
    void chatLeftAsTypedWhenChatManagerIsOff() throws Exception {
        Path config = dir.resolve("plugins/Basix/config.yml");
        Files.writeString(config, Files.readString(config).replace("ChatManager: 'true'", "ChatManager: 'false'"));
        restart();
        assertEquals("Steve: <Alex> &ahi\nAlex: <Alex> &ahi\n<Alex> &ahi\n", run("Alex &ahi"));
    }

    @Test
    void firstStartWritesDefaultConfigOnce() throws Exception {
        String config = Files.readString(dir.resolve("plugins/Basix/config.yml"));
        assertTrue(config.contains("reset: 'false'"), config);
        assertTrue(config.contains("enableChatManager: 'true'"), config);
        assertTrue(config.contains("prefix: Player"), config);
        server.stop();
        // The second start finds config.yml already there and does not print the generation
        // message.
        assertFalse(restart().contains("Default Config generated!"));
    }

    @Test
    void disablebasixBlocksCommandsUntilEnablebasix() throws Exception {
        // /heal has no effect while Basix is disabled, so Steve's health stays 0.0 until
        // /enablebasix.
        run("Steve /kill", "Steve /disablebasix", "Steve /heal");
        assertTrue(info("Steve").contains("health=0.0"));
        run("Steve /enablebasix", "Steve /heal");
        assertTrue(info("Steve").contains("health=20.0"));
    }
}

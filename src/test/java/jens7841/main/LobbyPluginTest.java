/*
 * Drives the lobby plug-in end to end through the Server class. Each test gets a fresh server with
 * the plug-in loaded from its classes and two joined players, alice and bob. It then sends
 * commands or fires events and checks what the players logged, hold and can see, and what the
 * server broadcast. Expected messages are read back from messages.yml with & codes translated, so
 * they follow any edits a test makes to that file.
 */
package jens7841.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in target/test-server: the stand-in server loads the plugin from target/classes by its plugin.yml.
 */
class LobbyPluginTest
{
	/**
	 * Both paths are relative to the working directory, so they resolve only when the tests run
	 * inside target/test-server; DATA is where the plug-in's data folder ends up.
	 */
	private static final File CLASSES = new File("../classes");
	private static final File DATA = new File("plugins/LobbyPlugin");
	private Server server;
	private Player alice;
	private Player bob;
	
	@BeforeEach
	void start() throws Exception
	{
		// Deleting both files before the load makes every test start from the defaults copied out
		// of the jar, so an edit such as DamageinLobby: true in one test cannot leak into the
		// next; delete only returns false when a file is absent.
		new File(DATA, "config.yml").delete();
		new File(DATA, "messages.yml").delete();
		// Creating the Server makes it the one Bukkit's static calls reach, and the players join
		// only after the plug-in is loaded, so its join handling gives them their items.
		server = new Server();
		server.getPluginManager().loadPlugin(CLASSES);
		alice = server.join("alice");
		bob = server.join("bob");
	}
	
	/**
	 * Reads messages.yml afresh on every call instead of caching it, so after a test rewrites "do
	 * not have" as "lack" and reloads, m("DonthavePermissions") returns the new wording.
	 */
	private String m(String key)
	{
		return ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File(DATA, "messages.yml")).getString("Messages." + key));
	}
	
	/**
	 * Throws when the player has not been shown anything yet, since the index is then -1.
	 */
	private static String last(Player p)
	{
		return p.log.get(p.log.size() - 1);
	}
	
	/**
	 * Type id of the item in a slot, e.g. 345 for the teleporter in slot 0 and 369 for the hide
	 * item in slot 8 in the default config.
	 */
	private static int item(Player p, int slot)
	{
		return p.getInventory().getItem(slot).getTypeId();
	}
	
	/**
	 * Returns what callEvent returns, so a test can read isCancelled off the fired event in one
	 * expression.
	 */
	private <T extends Event> T fire(T event)
	{
		return server.getPluginManager().callEvent(event);
	}
	
	/**
	 * Picks the hotbar slot, then right-clicks a block, which is how a player uses the item held
	 * there.
	 */
	private void use(Player p, int slot)
	{
		p.heldSlot = slot;
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK));
	}
	
	/**
	 * What the console prints while it runs the command line.
	 */
	private String console(String line)
	{
		// System.out is swapped for a buffer while the command runs, and the finally block
		// restores it even if the command throws. Anything else printed meanwhile, such as a
		// player's [name] lines, lands in the result too, which is why callers check with
		// contains.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			// System.out::println binds to the stream current when this expression runs, i.e. the
			// buffer set just above; evaluated before setOut, it would print to the real console.
			server.dispatchCommand(System.out::println, line);
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString();
	}
	
	/**
	 * Plain text replace over the whole file, so from must appear exactly as in the default file;
	 * if it is absent nothing changes, and the failure only shows in a later assertion. The
	 * plug-in sees the edit only after lp reload or a fresh load.
	 */
	private static void edit(String file, String from, String to) throws Exception
	{
		Path path = new File(DATA, file).toPath();
		Files.writeString(path, Files.readString(path).replace(from, to));
	}
	
	@Test
	void startWritesDefaultFilesAndKeepsPresentOnes() throws Exception
	{
		Path config = new File(DATA, "config.yml").toPath();
		assertTrue(Files.readString(config).contains("InvPlaceoftheItem"));
		// The section sign shows that m translated the leading & code.
		assertTrue(m("reloadConfig").startsWith("\u00a7a"));
		// A second server loads the plug-in over this one-line file; getting the file back
		// unchanged proves an existing file is kept.
		Files.writeString(config, "JoinMessageEnable: true\n");
		new Server().getPluginManager().loadPlugin(CLASSES);
		assertEquals("JoinMessageEnable: true\n", Files.readString(config));
	}
	
	@Test
	void helpForPlayersWithUsePermissionAndForTheConsole()
	{
		alice.permissions.add("lobbyplugin.use");
		server.dispatchCommand(alice, "lobbyplugin");
		// A player with lobbyplugin.use gets help both for the bare command and for an unknown
		// subcommand.
		assertTrue(last(alice).contains("/lp toggleuse [Player]"));
		alice.log.clear();
		server.dispatchCommand(alice, "lp unknown");
		assertTrue(last(alice).contains("/lp inv"));
		assertTrue(console("lp toggleuse").contains("/lp reload | Reload the LobbyPlugin"));
	}
	
	@Test
	void commandsWithoutTheirPermissionAreDenied()
	{
		bob.permissions.add("lobbyplugin.toggleuse");
		// Holding only lobbyplugin.toggleuse, bob gets exactly one no-permission message for each
		// line, including toggling another player.
		for(String command : List.of("lp", "lp reload", "lp inv", "lp toggleuse alice"))
		{
			bob.log.clear();
			server.dispatchCommand(bob, command);
			assertEquals(List.of(m("DonthavePermissions")), bob.log, command);
		}
		// With no permission at all, even toggling his own items is denied.
		bob.permissions.clear();
		server.dispatchCommand(bob, "lp toggleuse");
		assertEquals(m("DonthavePermissions"), last(bob));
	}
	
	@Test
	void reloadTakesEditedFilesAndLeavesOneListener() throws Exception
	{
		alice.permissions.add("lobbyplugin.reload");
		edit("config.yml", "&9Teleporter", "&4Warps");
		edit("messages.yml", "do not have", "lack");
		server.dispatchCommand(alice, "lp reload");
		assertEquals(m("reloadConfig"), last(alice));
		use(alice, 0);
		// Exactly one "opens" line shows that reload does not leave a second listener behind; two
		// would open the menu twice.
		assertEquals(1, alice.log.stream().filter(line -> line.startsWith("opens")).count());
		// The title comes from the edited config: &4Warps becomes §4Warps.
		assertEquals("\u00a74Warps", alice.openInventory.getName());
		server.dispatchCommand(bob, "lp");
		assertEquals("\u00a7cYou lack permission.", last(bob));
		// A second reload, from the console this time, must again leave a single listener, which
		// is checked through bob.
		assertTrue(console("lp reload").contains(m("reloadConfig")));
		use(bob, 0);
		assertEquals(1, bob.log.stream().filter(line -> line.startsWith("opens")).count());
	}
	
	@Test
	void inventoryReloadGivesEveryOnlinePlayerTheItems()
	{
		alice.permissions.add("lobbyplugin.reloadinv");
		for(String alias : List.of("inv", "invreload", "inventoryreload", "reloadinventory", "reloadinv"))
		{
			// bob's inventory is emptied before each alias, so finding 345 in slot 0 again proves
			// that this alias gave the items back.
			Arrays.fill(bob.getInventory().getContents(), null);
			server.dispatchCommand(alice, "lp " + alias);
			assertEquals(m("reloadInventorys"), last(alice));
			assertEquals(345, item(bob, 0));
		}
		Arrays.fill(bob.getInventory().getContents(), null);
		assertTrue(console("lp inv").contains(m("reloadInventorys")));
		assertEquals(369, item(bob, 8));
	}
	
	@Test
	void toggleUseSwitchesTheOwnItemsOffAndOn()
	{
		alice.permissions.add("lobbyplugin.toggleuse");
		server.dispatchCommand(alice, "lp toggleuse");
		// While use is off, neither the teleporter nor the hide item does anything: no menu opens
		// and nobody is hidden.
		assertEquals(m("ToggleItemUseOFF2"), last(alice));
		use(alice, 0);
		use(alice, 8);
		assertNull(alice.openInventory);
		assertTrue(alice.hidden.isEmpty());
		server.dispatchCommand(alice, "lp toggleuse");
		assertEquals(m("ToggleItemUseON2"), last(alice));
		use(alice, 0);
		assertNotNull(alice.openInventory);
	}
	
	@Test
	void toggleUseOfAnotherTellsBothAndNeedsAnOnlineName()
	{
		// Only toggleuse.other is granted, so toggling bob works without lobbyplugin.toggleuse;
		// alice gets the text with [Player] set to bob, and bob gets the message meant for
		// himself.
		alice.permissions.add("lobbyplugin.toggleuse.other");
		server.dispatchCommand(alice, "lp toggleuse bob");
		assertEquals(m("ToggleItemUseOFF").replace("[Player]", "bob"), last(alice));
		assertEquals(m("ToggleItemUseOFF2"), last(bob));
		assertTrue(console("lp toggleuse bob").contains(m("ToggleItemUseON").replace("[Player]", "bob")));
		assertEquals(m("ToggleItemUseON2"), last(bob));
		// carl never joined, so no online player matches the name and the offline message is sent
		// instead.
		server.dispatchCommand(alice, "lp toggleuse carl");
		assertEquals(m("PlayerisOffline"), last(alice));
		assertTrue(console("lp toggleuse carl").contains(m("PlayerisOffline")));
	}
	
	@Test
	void joinGivesTheItemsAndHidesTheNewcomerFromHiders()
	{
		assertEquals("\u00a76Teleporter", alice.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals("\u00a7eHide players", alice.getInventory().getItem(8).getItemMeta().getDisplayName());
		// Once alice hides everyone, a newcomer is hidden from her but not from bob. Broadcasts
		// stay empty because join messages are off by default and Server.broadcast skips an empty
		// message.
		use(alice, 8);
		Player carl = server.join("carl");
		assertTrue(alice.hidden.contains(carl));
		assertFalse(bob.hidden.contains(carl));
		assertTrue(server.broadcasts.isEmpty());
	}
	
	@Test
	void respawnGivesTheItemsAgain()
	{
		Arrays.fill(alice.getInventory().getContents(), null);
		fire(new PlayerRespawnEvent(alice));
		assertEquals(345, item(alice, 0));
		assertEquals(369, item(alice, 8));
	}
	
	@Test
	void teleporterOpensTheConfiguredMenu()
	{
		alice.heldSlot = 0;
		// A click into the air opens the menu too, not only a block click.
		fire(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR));
		Inventory menu = alice.openInventory;
		assertEquals("\u00a79Teleporter", menu.getName());
		// 27 slots, three rows of nine; slot 15 holds item id 340 from the config.
		assertEquals(27, menu.getContents().length);
		assertEquals("\u00a7aSpawn", menu.getItem(11).getItemMeta().getDisplayName());
		assertEquals(340, menu.getItem(15).getTypeId());
	}
	
	@Test
	void menuClickRunsTheMatchingEntryAndIsAlwaysCancelled()
	{
		// op makes hasPermission true for every node, so any permission a menu entry asks for is
		// granted.
		alice.op = true;
		use(alice, 0);
		// Slot 11 teleports alice to the configured spawn and closes the menu; the click itself is
		// cancelled either way.
		assertTrue(fire(new InventoryClickEvent(alice, alice.openInventory, 11)).isCancelled());
		assertEquals("world 0.5 65.0 0.5", alice.getLocation().toString());
		assertNull(alice.openInventory);
		use(alice, 0);
		fire(new InventoryClickEvent(alice, alice.openInventory, 15));
		assertEquals(List.of("\u00a7bWelcome to the lobby!", "closes the inventory"), alice.log.subList(alice.log.size() - 2, alice.log.size()));
		use(alice, 0);
		// Clicking the empty slot 13 is still cancelled, and the menu stays open.
		assertTrue(fire(new InventoryClickEvent(alice, alice.openInventory, 13)).isCancelled());
		assertNotNull(alice.openInventory);
	}
	
	@Test
	void hideItemHidesEveryoneThenTurnsIntoTheShowItem()
	{
		use(alice, 8);
		assertEquals(Set.of(bob), alice.hidden);
		// Hiding plays the effect at alice's own location, sends the message, then plays LEVEL_UP,
		// in that order.
		assertEquals(List.of("effect MOBSPAWNER_FLAMES at world 0.0 64.0 0.0", "\u00a7eAll players are hidden.", "sound LEVEL_UP"), alice.log);
		// The swap to the show item is scheduled: slot 8 keeps type 369, and the Show players name
		// is checked only after four ticks have run.
		server.getScheduler().tick(3);
		assertEquals(369, item(alice, 8));
		server.getScheduler().tick(1);
		assertEquals("\u00a7eShow players", alice.getInventory().getItem(8).getItemMeta().getDisplayName());
		// Using the item again straight away hits the cooldown, so bob stays hidden.
		use(alice, 8);
		assertEquals("\u00a7cPlease wait a moment.", last(alice));
		assertEquals(Set.of(bob), alice.hidden);
	}
	
	@Test
	void showItemShowsEveryoneAgainAfterTheCooldown()
	{
		use(alice, 8);
		// 60 ticks is past the cooldown, which 4 ticks was not.
		server.getScheduler().tick(60);
		alice.log.clear();
		use(alice, 8);
		assertTrue(alice.hidden.isEmpty());
		assertEquals(List.of("effect MOBSPAWNER_FLAMES at world 0.0 64.0 0.0", "\u00a7eAll players are visible again.", "sound LAVA_POP"), alice.log);
		server.getScheduler().tick(4);
		assertEquals(369, item(alice, 8));
	}
	
	@Test
	void protectionCancelsUnlessPermittedForTheGameMode()
	{
		// Each protection rule maps to a factory for its event; the click targets slot 0 of the
		// player's own inventory, not the menu.
		Map<String, Function<Player, Event>> rules = Map.of("dropitems", PlayerDropItemEvent::new, "pickup", PlayerPickupItemEvent::new,
				"moveitemsininventory", p -> new InventoryClickEvent(p, p.getInventory(), 0), "blockbreak", BlockBreakEvent::new, "blockplace", BlockPlaceEvent::new);
		rules.forEach((rule, event) ->
		{
			for(GameMode mode : GameMode.values())
			{
				bob.gameMode = mode;
				assertTrue(fire(event.apply(bob)).isCancelled(), rule + " " + mode);
				// Permissions pile up across modes, e.g. lobbyplugin.blockbreak.creative stays
				// granted, so the cancel check before each grant proves an earlier mode's node
				// does not cover the next mode.
				bob.permissions.add("lobbyplugin." + rule + "." + mode.name().toLowerCase());
				assertFalse(fire(event.apply(bob)).isCancelled(), rule + " " + mode);
			}
		});
	}
	
	@Test
	void deathClearsTheDropsUnlessPermitted()
	{
		// A mutable list, because the handler clears the drops in place; clear on a List.of list
		// would throw.
		List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(345)));
		fire(new EntityDeathEvent(bob, drops));
		assertTrue(drops.isEmpty());
		bob.permissions.add("lobbyplugin.dropondeath");
		drops.add(new ItemStack(345));
		fire(new EntityDeathEvent(bob, drops));
		assertEquals(1, drops.size());
	}
	
	@Test
	void damageIsCancelledAndBelowZeroKills() throws Exception
	{
		assertTrue(fire(new EntityDamageEvent(bob)).isCancelled());
		// y of -1 puts getBlockY below zero, where damage is let through and health drops to 0.
		bob.location = new Location(null, 0, -1, 0);
		assertFalse(fire(new EntityDamageEvent(bob)).isCancelled());
		assertEquals(0, bob.health);
		// With DamageinLobby true, damage below zero is still not cancelled, but alice keeps her
		// 20 health.
		edit("config.yml", "DamageinLobby: false", "DamageinLobby: true");
		console("lp reload");
		alice.location = new Location(null, 0, -1, 0);
		assertFalse(fire(new EntityDamageEvent(alice)).isCancelled());
		assertEquals(20, alice.health);
	}
	
	@Test
	void quitAndKickMessagesFollowTheSettings() throws Exception
	{
		// By default neither a plain quit nor a kick broadcasts anything.
		server.quit(alice, false);
		server.quit(bob, true);
		assertTrue(server.broadcasts.isEmpty());
		edit("config.yml", "MessageEnable: false", "MessageEnable: true");
		console("lp reload");
		// With messages enabled, carl's join and kick broadcast the texts the server passed to the
		// events.
		server.quit(server.join("carl"), true);
		assertEquals(List.of("carl joined the game", "carl left the game"), server.broadcasts);
	}
	
	@Test
	void unknownItemIdsGiveItemNotFoundAndPlaceNothing() throws Exception
	{
		// None of 9001, 9002 or 9003 matches a Material, so getMaterial gives null.
		edit("config.yml", "Item: 345", "Item: 9001");
		edit("config.yml", "HideItem: 369", "HideItem: 9002");
		edit("config.yml", "ItemID: 340", "ItemID: 9003");
		console("lp reload");
		Player carl = server.join("carl");
		// carl gets one ItemNotFound message for each hotbar item and ends up with an empty
		// inventory.
		assertEquals(List.of(m("ItemNotFound"), m("ItemNotFound")), carl.log);
		assertTrue(Arrays.stream(carl.getInventory().getContents()).allMatch(slot -> slot == null));
		// Once the teleporter id is valid again, the menu opens with the unknown book entry left
		// empty and the grass entry, id 2, in slot 11.
		edit("config.yml", "Item: 9001", "Item: 345");
		console("lp reload");
		use(alice, 0);
		assertTrue(alice.log.contains(m("ItemNotFound")));
		assertNull(alice.openInventory.getItem(15));
		assertEquals(2, alice.openInventory.getItem(11).getTypeId());
	}
}

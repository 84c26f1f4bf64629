/*
 * The stand-in host: boots the mods on the class path as Forge would, starts a flat-world server with one client
 * in the same process, then plays the game's part from typed commands (see the README for the list).
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.invoke.MethodHandles;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Host {
    private static final int LIGHT = 0xF000F0;
    private static boolean booted;

    private final MinecraftServer server;
    private final Minecraft client = Minecraft.m_91087_();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Map<Item, IClientItemExtensions> itemExtensions = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();
    private ServerPlayer clientPlayer;

    public static void main(String[] args) throws IOException {
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) host.execute(line);
    }

    public Host() {
        boot();
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        client.f_91074_ = null;
        client.f_91073_ = null;
        Console.print("server started");
    }

    /** Constructs every @Mod class, registers every @Mod.EventBusSubscriber, then fires the loading events in Forge's order. */
    private static synchronized void boot() {
        if (booted) return;
        booted = true;
        List<Class<?>> classes = scanClasses();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<String> mods = new ArrayList<>();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            try {
                type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + mod.value(), e);
            }
            mods.add(mod.value());
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null)
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Vanilla items register as their class loads, before the mods' registration events.
        try {
            MethodHandles.lookup().ensureInitialized(Items.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Only these three registries get a RegisterEvent, where Forge fires one for every
        // registry, so a DeferredRegister for blocks or any other registry is never filled here.
        modBus.post(new RegisterEvent(Registries.f_256913_));
        modBus.post(new RegisterEvent(Registries.f_256939_));
        modBus.post(new RegisterEvent(Registries.f_279569_));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // No common or client setup event is posted, unlike Forge, which fires FMLCommonSetupEvent
        // and FMLClientSetupEvent before loading completes, so listeners for them never run here.
        modBus.post(new FMLLoadCompleteEvent());
        mods.forEach(Language.m_128107_()::load);
        Console.print("loaded mods " + mods);
    }

    /** Every class compiled beside the host, in name order (so a mod comes before the mods named after it). */
    private static List<Class<?>> scanClasses() {
        try {
            Path root = Path.of(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                List<Class<?>> classes = new ArrayList<>();
                for (String name : files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList())
                    classes.add(Class.forName(name, false, Host.class.getClassLoader()));
                return classes;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs one command line and prints what happens; an exception is printed, not thrown. */
    public void execute(String line) {
        String[] args = line.trim().split("\\s+");
        if (args[0].isEmpty() || args[0].startsWith("#")) return;
        Console.print("> " + line.trim());
        try {
            command(args);
        } catch (RuntimeException e) {
            Console.print("error: " + e);
            e.printStackTrace(Console.out);
        }
        syncClient();
    }

    private void command(String[] a) {
        switch (a[0]) {
            case "login" -> login(a[1]);
            case "logout" -> logout(online(a[1]));
            case "respawn" -> respawn(online(a[1]));
            case "tp" -> teleport(online(a[1]), a);
            case "give" -> give(online(a[1]), a[2], a.length > 3 ? Integer.parseInt(a[3]) : 1);
            case "select" -> online(a[1]).m_150109_().f_35977_ = Integer.parseInt(a[2]);
            case "offhand" -> {
                ServerPlayer p = online(a[1]);
                ItemStack main = p.m_21205_();
                p.m_21008_(InteractionHand.MAIN_HAND, p.m_21206_());
                p.m_21008_(InteractionHand.OFF_HAND, main);
            }
            case "hand" -> {
                ServerPlayer from = online(a[1]), to = online(a[2]);
                ItemStack stack = from.m_21205_();
                from.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                Console.print(from + " hands " + stack + " to " + to);
                if (!to.m_150109_().m_36054_(stack)) to.m_36176_(stack, false);
            }
            case "sneak" -> online(a[1]).m_20260_(a[2].equals("on"));
            case "creative" -> online(a[1]).m_150110_().f_35937_ = a[2].equals("on");
            case "health" -> online(a[1]).m_21153_(Float.parseFloat(a[2]));
            case "use" -> use(online(a[1]));
            case "useon" -> useOn(online(a[1]), new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])),
                    Direction.valueOf(a[5].toUpperCase()));
            // Only the entity's interact runs. In the game, when that passes on a living target,
            // the held item's interactLivingEntity gets a turn, which never happens here.
            case "interact" -> Console.print("interact: " + entity(a[2]).m_6096_(online(a[1]), InteractionHand.MAIN_HAND));
            case "finish" -> finish(online(a[1]));
            // Damage goes straight to hurt at the typed amount. The game's attack adds attribute
            // damage, critical hits and knockback and fires Forge's AttackEntityEvent, none of
            // which happens here.
            case "attack" -> Console.print(entity(a[2]).m_6469_(new DamageSource(online(a[1])), Float.parseFloat(a[3]))
                    ? "attack: hurt" : "attack: no damage taken");
            case "summon" -> summon(a);
            case "structure" -> {
                server.m_129783_().addStructure(new ResourceLocation(a[1]).toString(), new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])));
                Console.print("structure " + a[1] + " placed");
            }
            case "time" -> server.m_129785_().forEach(level -> level.m_8615_(Long.parseLong(a[1])));
            case "gamerule" -> {
                GameRules.Value<?> rule = server.m_129900_().byName(a[1]);
                if (rule == null) throw new IllegalArgumentException("no game rule " + a[1]);
                if (a.length > 2) rule.set(a[2]);
                Console.print("gamerule " + a[1] + " = " + rule);
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
            }
            case "save" -> save();
            case "entities" -> server.m_129785_().forEach(level -> level.entities().stream().filter(e -> !(e instanceof ServerPlayer))
                    .forEach(e -> Console.print(describe(e) + " in " + level.m_46472_().m_135782_())));
            case "inventory" -> inventory(online(a[1]));
            case "tooltip" -> tooltip(online(a[1]));
            case "tab" -> tabs();
            case "screen" -> screen(online(a[1]), a[2]);
            case "render" -> render(online(a[1]), a.length > 2 ? entity(a[2]) : null);
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    /** The player of that name, online. */
    public ServerPlayer online(String name) {
        ServerPlayer player = players.get(name);
        if (player == null || !server.m_6846_().m_11314_().contains(player)) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private Entity entity(String number) {
        int id = Integer.parseInt(number);
        return server.m_129785_().stream().flatMap(level -> level.entities().stream()).filter(e -> e.m_19879_() == id)
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    private static String describe(Entity e) {
        String text = String.format("%s at %.1f, %.1f, %.1f", e, e.m_20185_(), e.m_20186_(), e.m_20189_());
        if (e.m_8077_()) text += " named " + e.m_7755_().getString();
        if (e instanceof LivingEntity living) text += " health " + living.m_21223_() + "/" + living.m_21233_();
        return text;
    }

    /** A returning player keeps its place, inventory and persistent data; a new one starts at 0.5, 64, 0.5. */
    private void login(String name) {
        ServerPlayer player = players.computeIfAbsent(name, n -> {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8));
            ServerPlayer created = new ServerPlayer(server.m_129783_(), new GameProfile(id, n));
            created.m_7678_(0.5, 64, 0.5, 0, 0);
            return created;
        });
        if (server.m_6846_().m_11314_().contains(player)) throw new IllegalArgumentException(name + " is already online");
        ((ServerLevel) player.m_9236_()).m_7967_(player);
        server.m_6846_().m_11314_().add(player);
        Console.print(name + " joined");
        if (clientPlayer == null) {
            clientPlayer = player;
            syncClient();
            Console.print("client playing as " + name);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_9236_().removeEntity(player);
        server.m_6846_().m_11314_().remove(player);
        Console.print(player + " left");
        if (player == clientPlayer) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            clientPlayer = null;
            client.f_91074_ = null;
            client.f_91073_ = null;
        }
    }

    private void respawn(ServerPlayer player) {
        // The same player object is healed in place, so nothing on it is cleared. The game builds
        // a new player on respawn and fires Forge's PlayerEvent.Clone, which never happens here.
        player.m_21153_(player.m_21233_());
        Console.print(player + " respawned");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    private void teleport(ServerPlayer player, String[] a) {
        float yaw = a.length > 5 ? Float.parseFloat(a[5]) : player.m_146908_();
        ServerLevel target = (ServerLevel) player.m_9236_();
        if (a.length > 6) {
            String dimension = new ResourceLocation(a[6]).toString();
            target = server.m_129785_().stream().filter(l -> l.m_46472_().m_135782_().toString().equals(dimension)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no dimension " + dimension));
        }
        player.m_7678_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), yaw, player.m_146909_());
        if (target != player.m_9236_()) {
            player.m_9236_().removeEntity(player);
            target.m_7967_(player);
            Console.print(player + " moved to " + target.m_46472_().m_135782_());
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        }
    }

    private void give(ServerPlayer player, String id, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        ItemStack stack = new ItemStack(item, count);
        Console.print("gave " + stack + " to " + player);
        if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
    }

    /** As the game does: refused while the item cools down, and the returned stack replaces the held one. */
    private void use(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_()) throw new IllegalArgumentException(player + " holds nothing");
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            Console.print("use: " + stack.m_41720_() + " is cooling down");
            return;
        }
        // Nothing starts the using-item timer here, unlike the game. An item with a use duration
        // is finished only through the finish command.
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        if (result.m_19095_() != stack) player.m_21008_(InteractionHand.MAIN_HAND, result.m_19095_());
        Console.print("use: " + result.m_19089_());
    }

    private void useOn(ServerPlayer player, BlockPos pos, Direction face) {
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_()) throw new IllegalArgumentException(player + " holds nothing");
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            Console.print("useon: " + stack.m_41720_() + " is cooling down");
            return;
        }
        // The clicked block gets no turn, unlike the game, which lets the block handle the click
        // before the item unless the player sneaks while holding something.
        InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos, face));
        Console.print("useon: " + result);
        if (result == InteractionResult.PASS) use(player);
    }

    private void finish(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_() || stack.m_41720_().m_6164_(stack) == UseAnim.NONE)
            throw new IllegalArgumentException(player + " holds nothing to eat or drink");
        Item item = stack.m_41720_();
        // finishUsingItem runs at once, without the use duration the game waits through and
        // without Forge's LivingEntityUseItemEvent.Finish.
        ItemStack result = item.m_5922_(stack, player.m_9236_(), player);
        if (result != stack) player.m_21008_(InteractionHand.MAIN_HAND, result);
        Console.print(player + " finished " + item + ", now holds " + player.m_21205_());
    }

    private void summon(String[] a) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1]));
        if (type == null) throw new IllegalArgumentException("unknown entity type " + a[1]);
        ServerLevel level = server.m_129783_();
        Entity entity = type.m_20615_(level);
        entity.m_7678_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
        if (a.length > 5) entity.m_6593_(Component.m_237113_(String.join(" ", List.of(a).subList(5, a.length))));
        level.m_7967_(entity);
    }

    /** Server ticks with the level ticks inside them, as the game fires them. */
    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : server.m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        syncClient();
    }

    /** Writes every entity but the players to NBT and reads it into a new entity of its type, in its place. */
    private void save() {
        int count = 0;
        for (ServerLevel level : server.m_129785_()) {
            List<Entity> entities = level.entities();
            for (int i = 0; i < entities.size(); i++) {
                Entity old = entities.get(i);
                if (old instanceof ServerPlayer) continue;
                Entity loaded = old.m_6095_().m_20615_(level);
                loaded.m_20258_(old.m_20240_(new CompoundTag()));
                // The old id is kept so entity numbers typed in commands still find the entity. A
                // real reload from disk hands out a new id.
                loaded.m_20234_(old.m_19879_());
                entities.set(i, loaded);
                count++;
            }
        }
        Console.print("saved and reloaded " + count + " entities");
    }

    private void inventory(ServerPlayer player) {
        List<ItemStack> items = player.m_150109_().f_35974_;
        for (int i = 0; i < items.size(); i++)
            if (!items.get(i).m_41619_()) Console.print("slot " + i + ": " + items.get(i));
        if (!player.m_21206_().m_41619_()) Console.print("offhand: " + player.m_21206_());
        Console.print("selected slot " + player.m_150109_().f_35977_);
    }

    private void tooltip(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_()) throw new IllegalArgumentException(player + " holds nothing");
        Item item = stack.m_41720_();
        Console.print(stack.m_41786_().getString() + (item.m_5812_(stack) ? " (glint)" : ""));
        List<Component> lines = new ArrayList<>();
        // Only the item's own lines are gathered. The game's full tooltip also adds enchantment
        // and attribute lines and fires Forge's ItemTooltipEvent, none of which happens here.
        item.m_7373_(stack, player.m_9236_(), lines, TooltipFlag.NORMAL);
        lines.forEach(line -> Console.print("  " + line.getString()));
        if (item.m_142522_(stack))
            Console.print(String.format("  bar width %d colour #%06X", item.m_142158_(stack), item.m_142159_(stack)));
    }

    private void tabs() {
        for (CreativeModeTab tab : ForgeRegistry.of(Registries.f_279569_).entries().values()) {
            Console.print("tab " + tab.m_40786_().getString() + ", icon " + tab.m_40787_().m_41786_().getString());
            for (ItemStack stack : tab.m_260957_()) Console.print("  " + stack.m_41786_().getString());
        }
    }

    private void screen(ServerPlayer player, String name) {
        LocalPlayer local = clientSide(player);
        Screen screen = switch (name) {
            case "inventory" -> new InventoryScreen(local);
            case "creative" -> new CreativeModeInventoryScreen(local);
            default -> new Screen() { };
        };
        screen.m_6575_(client, 427, 240);
        Console.print("screen " + name + " drawn");
        // Only the Post render event fires. The screen's own render is never called and no Pre
        // event comes first, unlike the game.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, new GuiGraphics()));
    }

    /** Draws entity n through its registered renderer, or else the held item through its custom renderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render(ServerPlayer player, Entity entity) {
        clientSide(player);
        if (entity != null) {
            EntityRendererProvider<?> provider = EntityRenderers.provider(entity.m_6095_());
            if (provider == null) throw new IllegalArgumentException("no renderer for " + entity.m_6095_());
            // Renderers are built lazily, one per type on first render, where the game builds them
            // all when resources reload.
            EntityRenderer renderer = entityRenderers.computeIfAbsent(entity.m_6095_(), t -> provider.m_174009_(new EntityRendererProvider.Context()));
            renderer.m_7392_(entity, entity.m_146908_(), 0.0F, new PoseStack(), new Recorder(), LIGHT);
            return;
        }
        ItemStack stack = player.m_21205_();
        // initializeClient runs lazily on an item's first render here, where Forge runs it once as
        // the item is constructed on the client.
        IClientItemExtensions extensions = itemExtensions.computeIfAbsent(stack.m_41720_(), item -> {
            IClientItemExtensions[] found = new IClientItemExtensions[1];
            item.initializeClient(e -> found[0] = e);
            return found[0];
        });
        if (extensions == null) {
            Console.print(stack.m_41720_() + " has no custom renderer");
            return;
        }
        BlockEntityWithoutLevelRenderer renderer = extensions.getCustomRenderer();
        renderer.m_108829_(stack, ItemDisplayContext.GUI, new PoseStack(), new Recorder(), LIGHT, 0);
    }

    private LocalPlayer clientSide(ServerPlayer player) {
        if (player != clientPlayer) throw new IllegalArgumentException("the client plays as " + clientPlayer + ", not " + player);
        return client.f_91074_;
    }

    /** The client follows its player: same level, place and facing. */
    private void syncClient() {
        if (clientPlayer == null) return;
        ServerLevel level = (ServerLevel) clientPlayer.m_9236_();
        if (client.f_91073_ == null || client.f_91073_.m_46472_() != level.m_46472_()) {
            client.f_91073_ = new ClientLevel(level);
            client.f_91074_ = new LocalPlayer(client.f_91073_, clientPlayer.m_36316_());
        }
        client.f_91074_.m_7678_(clientPlayer.m_20185_(), clientPlayer.m_20186_(), clientPlayer.m_20189_(),
                clientPlayer.m_146908_(), clientPlayer.m_146909_());
    }

    /** Collects the vertices drawn and prints each quad with its render type. */
    private static final class Recorder implements MultiBufferSource {
        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private final List<String> vertices = new ArrayList<>();
                private double x, y, z;
                private float u, v;

                @Override
                public VertexConsumer m_5483_(double x, double y, double z) {
                    this.x = x;
                    this.y = y;
                    this.z = z;
                    return this;
                }

                @Override
                public VertexConsumer m_7421_(float u, float v) {
                    this.u = u;
                    this.v = v;
                    return this;
                }

                @Override
                public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
                    return this;
                }

                @Override
                public VertexConsumer m_86008_(int overlay) {
                    return this;
                }

                @Override
                public VertexConsumer m_85969_(int light) {
                    return this;
                }

                @Override
                public VertexConsumer m_5601_(float x, float y, float z) {
                    return this;
                }

                @Override
                public void m_5752_() {
                    vertices.add(String.format("(%.3f %.3f %.3f uv %.0f %.0f)", x, y, z, u, v));
                    if (vertices.size() < 4) return;
                    Console.print("quad " + type + " " + String.join(" ", vertices));
                    vertices.clear();
                }
            };
        }
    }
}

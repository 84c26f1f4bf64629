/*
 * Tracks the client's belly balance and, after an inventory or creative inventory screen finishes
 * drawing, paints a panel beside it with a coin icon and the formatted balance. For four seconds
 * after a change it also shows a signed difference that fades out. onBellyUpdated keeps the
 * previous value so that difference can be computed. onLoggingOut drops that baseline and zeroes
 * the client balance, so the next session's first sync is not shown as a gain. The render handler
 * reads the displayed balance from BellyManager, while the difference comes from the static fields
 * set here.
 */
package net.mcreator.minepieceshop.client;

import java.text.NumberFormat;
import java.util.Locale;

import net.mcreator.minepieceshop.config.ShopConfig;
import net.mcreator.minepieceshop.currency.BellyManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws the player's belly balance as a panel attached to the
 * survival/creative inventory screen, with a fading indicator of the last
 * balance change.
 */
@Mod.EventBusSubscriber(modid = "minepieceshop", value = Dist.CLIENT)
public class BellyInventoryOverlay {

    private static final ResourceLocation COIN =
            new ResourceLocation("minepieceshop", "textures/gui/belly_coin.png");
    private static final int COIN_SIZE = 16;
    /**
     * Length of time, in milliseconds, that the difference stays visible; it is also the divisor
     * for the fade.
     */
    private static final long DELTA_MS = 4000;
    /**
     * Integer format with US grouping, so 1234567 is drawn as "1,234,567".
     */
    private static final NumberFormat FORMAT = NumberFormat.getIntegerInstance(Locale.US);

    /**
     * Stays false until the first update after login, so that first value only sets lastKnown and
     * is not shown as a change.
     */
    private static boolean haveBaseline = false;
    private static long lastKnown = 0;
    private static long deltaAmount = 0;
    private static long deltaStartedAt = 0;

    /**
     * Example: lastKnown 500 and newAmount 350 give deltaAmount -150 and restart the timer; a
     * repeated 350 leaves both untouched.
     */
    public static void onBellyUpdated(long newAmount) {
        if (haveBaseline && newAmount != lastKnown) {
            deltaAmount = newAmount - lastKnown;
            deltaStartedAt = System.currentTimeMillis();
        }
        lastKnown = newAmount;
        haveBaseline = true;
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // deltaStartedAt is left as is; zeroing deltaAmount is enough to hide the indicator.
        haveBaseline = false;
        lastKnown = 0;
        deltaAmount = 0;
        BellyManager.setClientBelly(0);
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        if (!ShopConfig.SHOW_INVENTORY_BELLY) return;

        Screen screen = event.getScreen();
        // Only these two screens get the panel; the cast below works because both are container
        // screens.
        if (!(screen instanceof InventoryScreen) && !(screen instanceof CreativeModeInventoryScreen)) return;
        AbstractContainerScreen<?> gui = (AbstractContainerScreen<?>) screen;

        Font font = Minecraft.m_91087_().f_91062_;
        GuiGraphics g = event.getGuiGraphics();

        String amount = FORMAT.format(BellyManager.getClientBelly());
        long elapsed = System.currentTimeMillis() - deltaStartedAt;
        // deltaStartedAt starts at 0, so before any change elapsed is huge and the indicator stays
        // hidden.
        boolean showDelta = deltaAmount != 0 && elapsed < DELTA_MS;
        // The sign is added by hand and the magnitude formatted, so -150 becomes "-150" and 2000
        // becomes "+2,000".
        String deltaText = showDelta
                ? ((deltaAmount > 0 ? "+" : "-") + FORMAT.format(Math.abs(deltaAmount)))
                : "";

        int fieldW = 6 + font.m_92895_(amount) + (showDelta ? 6 + font.m_92895_(deltaText) : 0);
        // Panel width is a 4 px margin, the 16 px coin, a 3 px gap, the number field and a 4 px
        // margin.
        int panelW = 4 + COIN_SIZE + 3 + fieldW + 4;
        int panelH = 24;
        int x = gui.getGuiLeft() + gui.getXSize() - 1;
        int y = gui.getGuiTop() + 6;
        // The panel normally overlaps the GUI's right edge by one pixel. If it would pass
        // screen.f_96543_ less one, it moves to the left side instead, again overlapping by one
        // pixel.
        if (x + panelW > screen.f_96543_ - 1) x = gui.getGuiLeft() - panelW + 1;

        drawPanel(g, x, y, panelW, panelH);
        // The coin is centred vertically: (24 - 16) / 2 = 4 px from the panel top. It is drawn at
        // 16 px from a 32x32 source.
        g.m_280411_(COIN, x + 4, y + (panelH - COIN_SIZE) / 2, COIN_SIZE, COIN_SIZE,
               0.0F, 0.0F, 32, 32, 32, 32);

        int fx = x + 4 + COIN_SIZE + 3;
        int fy = y + 4;
        // etched recessed slot for the number
        g.m_280509_(fx, fy, fx + fieldW, fy + 16, 0xFFA0A0A0);          // bezel
        g.m_280509_(fx + 1, fy + 1, fx + fieldW - 1, fy + 15, 0xFF000000); // black ground
        int textY = fy + 4;
        g.m_280056_(font, amount, fx + 3, textY, 0xFFFFAA00, true);

        if (showDelta) {
            // Example: at elapsed 1000 the fade is 0.75, so alpha is 191. Near 4000 the product
            // drops toward 0 and is clamped to 16.
            float fade = 1f - (float) elapsed / DELTA_MS;
            int alpha = Math.max(16, (int) (255 * fade));
            int rgb = deltaAmount > 0 ? 0x55FF55 : 0xFF5555;
            // The x offset repeats the field-width sum: 3 px inset, the amount's m_92895_ value,
            // then a 6 px gap.
            g.m_280056_(font, deltaText, fx + 3 + font.m_92895_(amount) + 6, textY,
                         alpha << 24 | rgb, true);
        }
    }

    /** Plain GUI panel: black border, light-gray face, white top/left bevel, dark bottom/right shade. */
    private static void drawPanel(GuiGraphics g, int x, int y, int w, int h) {
        // Order matters, because each fill paints over the last: border, then face, then the top
        // and left lines, then the bottom and right lines on top.
        g.m_280509_(x, y, x + w, y + h, 0xFF000000);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC6C6C6);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFFFFFF);
        g.m_280509_(x + 1, y + 1, x + 2, y + h - 1, 0xFFFFFFFF);
        g.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF555555);
        g.m_280509_(x + w - 2, y + 1, x + w - 1, y + h - 1, 0xFF555555);
        g.m_280509_(x, y, x + 1, y + 1, 0);
    }
}

/*
 * A circular pop-up menu built in code on a FrameLayout. The constructor creates the main button,
 * addSubMenu adds icons, and setMainMenu sets the main colour and both icons, so it belongs before
 * the first tap. Tapping the main button toggles the opened flag and the main icon. Opening uses
 * translations to place each sub icon on a ring whose radius comes from the view's laid-out size.
 * Tapping a sub icon closes the menu and passes that icon's add-order index to the listener.
 */
package com.solvonix.firearms;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle menu: a round main button in the middle; a tap on it shows the sub-menu icons in a ring
 * around it, in the order they were added, and swaps the open icon for the close icon.
 */
public class ActivityMyMenu extends FrameLayout {

    /**
     * The main button always stays the last child, because each sub icon is inserted before it.
     */
    private final ImageButton mainButton;
    /**
     * List order is the add order, which matches child indexes 0..n-1 and the index passed to the
     * listener.
     */
    private final List<ImageButton> subButtons = new ArrayList<>();
    private int openIcon;
    private int closeIcon;
    /**
     * This flag alone decides whether a main-button tap opens or closes the menu.
     */
    private boolean opened;
    private OnMenuSelectedListener listener;

    public ActivityMyMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainButton = roundButton(0);
        mainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (opened) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });
        addView(mainButton);
    }

    public ActivityMyMenu setMainMenu(int color, int openIcon, int closeIcon) {
        this.openIcon = openIcon;
        this.closeIcon = closeIcon;
        ((GradientDrawable) mainButton.getBackground()).setColor(color);
        mainButton.setImageResource(openIcon);
        return this;
    }

    public ActivityMyMenu addSubMenu(int color, int icon) {
        // The index is read before the add, so the first icon reports 0, the second 1, and so on.
        final int index = subButtons.size();
        ImageButton button = roundButton(color);
        button.setImageResource(icon);
        button.setVisibility(GONE);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The menu closes before the listener runs, so a listener that checks isOpened
                // sees false.
                closeMenu();
                if (listener != null) {
                    listener.onMenuSelected(index);
                }
            }
        });
        subButtons.add(button);
        // Sub-menu icons go below the main button, which stays on top.
        addView(button, index);
        return this;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void closeMenu() {
        opened = false;
        mainButton.setImageResource(openIcon);
        for (ImageButton button : subButtons) {
            button.setVisibility(GONE);
        }
    }

    private void openMenu() {
        opened = true;
        mainButton.setImageResource(closeIcon);
        // The radius is half the room left around one button. For example, a 300 x 400 px view
        // with 72 px buttons gives (300 - 72) / 2 = 114 px. Before layout the width and height are
        // 0, so the ring depends on the view having been measured.
        float radius = (Math.min(getWidth(), getHeight()) - mainButton.getLayoutParams().width) / 2f;
        for (int i = 0; i < subButtons.size(); i++) {
            // The first icon sits straight above the main button, the others follow clockwise.
            double angle = 2 * Math.PI * i / subButtons.size() - Math.PI / 2;
            ImageButton button = subButtons.get(i);
            button.setTranslationX((float) (radius * Math.cos(angle)));
            button.setTranslationY((float) (radius * Math.sin(angle)));
            button.setVisibility(VISIBLE);
        }
    }

    private ImageButton roundButton(int color) {
        // 36 dp converted to pixels, so a density of 2 gives 72 px for every button.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        ImageButton button = new ImageButton(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        button.setBackground(circle);
        button.setPadding(0, 0, 0, 0);
        button.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        // Centre gravity stacks every button in the middle of the view; only the translations in
        // openMenu spread them out.
        button.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
        return button;
    }
}

/*
 * End-of-level popup built from the WinEnd layout for one GameResult. populate finds the score
 * text and bar, starts tips, silences sounds, draws the result, then registers the buttons and the
 * revive listener; dispose removes them and clears references. refreshResultView chooses the win
 * or lose state, starts the count-up animations and the dropped-toy reveal, and offers the paid
 * pass only while reviveState is not 3. Each frame the update pass parses the animated score text
 * back and turns it into a bar fill and band color using the three score thresholds.
 */
package cn.bravelin.p2.ui;

import java.util.HashMap;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.modifier.TextNumberModifier;
import cn.bravelin.engine.ui.ProgressBar;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.engine.ui.UiText;

public class WinEndPanel extends DimmedPopup {

    /**
     * Package-private so ReviveListener can change the result and redraw the panel.
     */
    GameResult result;
    private ProgressBar progressBar;
    private UiText scoreText;
    /**
     * Band color last pushed to the bar; none of the three band colors is 0, so the first frame
     * always sets one.
     */
    private int lastColor = 0;
    /**
     * A single instance, so the same object is added for both events and removed for both in
     * dispose.
     */
    private EventListener reviveListener = new ReviveListener(this);

    public WinEndPanel(GameResult result) {
        super();
        this.result = result;

        // Lets the layout loader build these two node types as StatePanel and TipTextPanel, which
        // the spTip cast in populate relies on.
        HashMap<String, Class<? extends UiGroup>> map = new HashMap<String, Class<? extends UiGroup>>();
        map.put("sp/SpIconQuality2", StatePanel.class);
        map.put("sp/SpTip", TipTextPanel.class);
        loadLayoutWithClasses("bravelin/ui.json", "WinEnd", map);
    }

    @Override
    public void populate() {
        super.populate();
        scoreText = (UiText) getChild("txtScore");
        progressBar = (ProgressBar) getChild("progressBar");
        TipTextPanel tipPanel = (TipTextPanel) getChild("spTip");
        tipPanel.startTips(10.0f, new int[]{2, 1});

        // Everything is stopped before refreshResultView starts the win or lose music and the
        // score sound.
        SoundManager.getInstance().stopAll();
        refreshResultView();

        registerButton("btnRetry");
        registerButton("btnRetry2");
        registerButton("btnGoldPass");
        registerButton("btnContinue");
        registerButton("btnContinue2");

        // Added after the first draw; 1004 also reaches ReviveListener, but only 1007 changes
        // anything.
        EventCenter.addListener(1007, reviveListener);
        EventCenter.addListener(1004, reviveListener);
    }

    @Override
    public void dispose() {
        // These must match the add calls in populate, or the event center would keep calling a
        // closed panel.
        EventCenter.removeListener(1007, reviveListener);
        EventCenter.removeListener(1004, reviveListener);

        // The score sound loops, so closing the panel during the count-up would otherwise leave it
        // playing.
        SoundManager.getInstance().stopSound("bravelin/music/sound_score.mp3");

        // After this point neither refreshResultView nor the update pass may run, since both read
        // result.
        result=null;
        scoreText = null;
        progressBar = null;
        super.dispose();
    }

    /**
     * Can run more than once: ReviveListener calls it again after a revive, which restarts the
     * music and the count-up animations.
     */
    final void refreshResultView() {
        if (result.isWin) {
            showState(0);
            SoundManager.getInstance().playMusic("bravelin/music/music_win.mp3");

            playScoreCount();

            // Maps stars to a medal state: 3 stars give 2, 1 star gives 0, and 0 stars is clamped
            // to 0.
            getChild("spMedal").showState(Math.max(0, result.starCount -1 ));

            // Coins count up from 0 like the score, but with no listener attached.
            animateScoreText("txtCoin", result.coinNum, null);

            if (result.dropToy != null) {
                // For example model 1, toy 1001 and kit 10011 give "toy_1_1001_0".
                String toyJsonId = "toy_" + result.dropToy.toyModel + "_" + result.dropToy.toyId + "_" + (result.dropToy.kitId - 1);
                ImageNode loader = (ImageNode) getChild("loader");
                // The id built above selects what the loader shows for the dropped toy.
                loader.load(toyJsonId);
                loader.e(0f);
                loader.ae();
                // wait, then fade in while the toy scales down
                org.andengine.entity.modifier.al showToy = new org.andengine.entity.modifier.al(
                        new org.andengine.entity.modifier.h(0.5f),
                        new org.andengine.entity.modifier.z(
                                new org.andengine.entity.modifier.a(1.0f, 0.5f, 1.0f),
                                new org.andengine.entity.modifier.aj(1.5f, 3.5f, 1.0f, 0.0f, 0.0f,
                                        org.andengine.util.modifier.ease.f.a())));
                loader.a(showToy);
                UiText txt = (UiText) getChild("txtRewardKitName");
                txt.setText(result.dropToy.kitName);
                getChild("spKitNone").c(false);
            } else {
                getChild("spKitNone").c(true);
            }

        } else {
            showState(1);
            SoundManager.getInstance().playMusic("bravelin/music/music_choose_revive.mp3");
        }


        // Before a revive the pass is offered; after ReviveListener sets 3, it is not.
        final boolean passOffered = result.reviveState != 3;
        if (passOffered) {
            // Shows the price of pay point 7, the same point btnGoldPass pays with.
            PayUtil.showPriceDetail((UiText) getChild("txtPrice"), 7);
        } else {
            setChildText("txtPrice", "");
        }

        // Each button pair is split: btnGoldPass, btnRetry and btnContinue get passOffered, while
        // btnRetry2 and btnContinue2 get its opposite.
        getChild("btnGoldPass").c(passOffered);
        getChild("btnRetry").c(passOffered);
        getChild("btnRetry2").c(!passOffered);
        getChild("btnContinue").c(passOffered);
        getChild("btnContinue2").c(!passOffered);

    }

    /**
     * Score count-up with a listener that stops the looping sound started on the next line.
     */
    private void playScoreCount() {
        animateScoreText("txtScore", result.score, new ScoreAnimListener(this));
        SoundManager.getInstance().playSound("bravelin/music/sound_score.mp3", true).c(3.0f);

    }

    private void animateScoreText(String name, final int value, org.andengine.entity.modifier.q callback) {
        final UiText txt = (UiText) getChild(name);
        // Starting from 0 keeps the text parseable by the update pass before the modifier's first
        // step.
        txt.setNumber(0);

        // Animates the number from 0 up to value with duration 1.5; the empty prefix and suffix
        // keep the text a bare integer for Integer.parseInt in the update pass.
        txt.a(new TextNumberModifier(1.5f, 0, value, "", "", callback));
    }

    @Override
    public void onButtonClick(PulseButton button, org.andengine.input.touch.TouchEvent ev) {
        // Both retry buttons do the same thing; only their visibility depends on passOffered.
        if (button.name.equals("btnRetry") || button.name.equals("btnRetry2")) {
            tryRetry();
        } else if (button.name.equals("btnGoldPass")) {
            // Pays pay point 7 for this level; the panel does not change here.
            PayUtil.pay(7, result.levelId);

        } else if (button.name.equals("btnContinue") || button.name.equals("btnContinue2")) {
            onContinue();
        }
    }
    private void tryRetry() {
        // Asks for a new challenge on the same level; the returned info holds plays so far and the
        // cap.
        final ChallengeInfo info = model.startChallenge(result.levelId);
        // For example, playTimes 5 with maxTimes 5 shows the used-up toast and sends 20014, the
        // same event Continue sends.
        if (info.playTimes >= info.maxTimes) {
            EngineConfig.getInstance().showToast( TextStrings.localize("今日挑战次数已用完") );
            EventCenter.dispatch(20014, null);
        } else {
            // Otherwise 20013 carries the challenge info on to start the retry.
            EventCenter.dispatch(20013, info);
        }
    }

    @Override
    protected void a(float pSecondsElapsed) {
        // Reads the number the count-up animation is writing, so the bar follows the animation
        // frame by frame.
        int score = Integer.parseInt(scoreText.getText());

        float percent = 0;
        int color = 0;
        // For thresholds [100, 200, 400] and score 150, the second branch gives (150 - 100) / (200
        // - 100) = 0.5 with the silver-gray color; score 300 gives (300 - 200) / 200 = 0.5 in
        // gold.
        if (score < result.scoreThresholds.get(0)) {
            percent =   1.0f * score / result.scoreThresholds.get(0);
            color = 0xA2743B;
        } else if (score < result.scoreThresholds.get(1)) {
            percent = 1.0f * (score - result.scoreThresholds.get(0)) / (result.scoreThresholds.get(1) - result.scoreThresholds.get(0));
            color = 0xC8CED4;
        } else {
            percent =  1.0f * (score - result.scoreThresholds.get(1)) / (result.scoreThresholds.get(2) - result.scoreThresholds.get(1));
            color = 0xF5C80E;
        }

        // The color is set only when the band changes, not on every frame.
        if (lastColor != color) {
            lastColor = color;
            org.andengine.util.color.a pColor = org.andengine.util.color.c.a(color);
            pColor.g(1.0f);
            progressBar.a(pColor);
        }

        // Scores above the top threshold give more than 1, e.g. 500 with the thresholds above
        // gives 1.5, which is clamped to 1.
        percent = Math.max(0, Math.min(1, percent));
        progressBar.setProgress(percent);

        // The base update runs after the bar is set.
        super.a(pSecondsElapsed);
    }
    @Override
    protected void onContinue() {
        // Continue sends 20014, the same event used when retries are used up.
        EventCenter.dispatch(20014, null);
    }

}

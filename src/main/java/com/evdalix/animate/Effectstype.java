/*
 * Enumerates the entrance animations and maps each constant to its effect class. getAnimator
 * builds a fresh effect on every call, so each start gets its own AnimatorSet rather than adding
 * animators to one already used. A caller gets an effect, may set its duration and starts it on a
 * view.
 */
package com.evdalix.animate;

import com.evdalix.animate.effects.BaseEffects;
import com.evdalix.animate.effects.FadeIn;
import com.evdalix.animate.effects.Fall;
import com.evdalix.animate.effects.FlipH;
import com.evdalix.animate.effects.FlipV;
import com.evdalix.animate.effects.NewsPaper;
import com.evdalix.animate.effects.RotateBottom;
import com.evdalix.animate.effects.RotateLeft;
import com.evdalix.animate.effects.Shake;
import com.evdalix.animate.effects.SideFall;
import com.evdalix.animate.effects.SlideBottom;
import com.evdalix.animate.effects.SlideLeft;
import com.evdalix.animate.effects.SlideRight;
import com.evdalix.animate.effects.SlideTop;
import com.evdalix.animate.effects.Slit;

/**
 * 进场动画种类; getAnimator 每次给出一个新的动画
 */
public enum Effectstype {
    Fadein {
        @Override
        public BaseEffects getAnimator() {
            return new FadeIn();
        }
    },
    Fall {
        @Override
        public BaseEffects getAnimator() {
            return new Fall();
        }
    },
    Fliph {
        @Override
        public BaseEffects getAnimator() {
            return new FlipH();
        }
    },
    Flipv {
        @Override
        public BaseEffects getAnimator() {
            return new FlipV();
        }
    },
    /**
     * This constant's name differs from the class it builds, NewsPaper; go by the method body.
     */
    Newspager {
        @Override
        public BaseEffects getAnimator() {
            return new NewsPaper();
        }
    },
    RotateBottom {
        @Override
        public BaseEffects getAnimator() {
            return new RotateBottom();
        }
    },
    RotateLeft {
        @Override
        public BaseEffects getAnimator() {
            return new RotateLeft();
        }
    },
    Shake {
        @Override
        public BaseEffects getAnimator() {
            return new Shake();
        }
    },
    /**
     * Sidefill builds SideFall; go by the method body, not the constant's name.
     */
    Sidefill {
        @Override
        public BaseEffects getAnimator() {
            return new SideFall();
        }
    },
    SlideBottom {
        @Override
        public BaseEffects getAnimator() {
            return new SlideBottom();
        }
    },
    Slideright {
        @Override
        public BaseEffects getAnimator() {
            return new SlideRight();
        }
    },
    Slidetop {
        @Override
        public BaseEffects getAnimator() {
            return new SlideTop();
        }
    },
    Slideleft {
        @Override
        public BaseEffects getAnimator() {
            return new SlideLeft();
        }
    },
    Slit {
        @Override
        public BaseEffects getAnimator() {
            return new Slit();
        }
    };

    /**
     * Each constant overrides this with its own body and returns a new instance on every call.
     * Nothing is cached, because an effect's AnimatorSet keeps every animator added to it each
     * time it starts.
     */
    public abstract BaseEffects getAnimator();
}

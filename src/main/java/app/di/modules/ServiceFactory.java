package app.di.modules;

import dc.a_2;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

import playback.PlayerHolder;

import player.session.PlayerController;

public final class ServiceFactory implements p_2 {
   @Override
   public Object t(Object p1, Object p2) {
      return create((a_2) p1, (ac.a_2) p2);
   }
   public final Object create(a_2 $this$single, ac.a_2 it) {
      m_2.e($this$single, "$this$single");
      m_2.e(it, "it");
      // PlayerHolder is resolved from the same container at creation time, so it must be defined
      // there.
      return new PlayerController(((PlayerHolder) $this$single.c(z_2.b(PlayerHolder.class), null, null)));
   }
}

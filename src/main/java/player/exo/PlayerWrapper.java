package player.exo;

import G0.l_2;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.j_2;
import androidx.media3.exoplayer.source.s_2;

import java.util.List;

import l0.F_2;
import l0.J_2;
import l0.K_2;
import l0.T_2;
import l0.Y_2;
import l0.c0_2;
import l0.f0_2;
import l0.n_2;
import l0.z_2;

import app.lang.g_2;
import app.lang.m_2;

import s0.M_2;

/**
 * Forwards every player call to one wrapped instance built in the constructor; only k adds
 * behavior of its own.
 */
public class PlayerWrapper implements j_2 {
   private final j_2 player;
   /**
    * Shared factory with no fields; each wrapper still gets a player of its own.
    */
   public static final PlayerWrapper.PlayerFactory factory = new PlayerWrapper.PlayerFactory((g_2)null);

   public PlayerWrapper(Context context) {
      m_2.e(context, "context");
      // The player is built here, so constructing a wrapper does the full player setup on the
      // calling thread.
      this.player = PlayerWrapper.PlayerFactory.create(factory, context);
   }

   @Override
   public ExoPlaybackException s() {
      return this.player.s();
   }

   @Override
   public long A() {
      return this.player.A();
   }

   @Override
   public long A0() {
      return this.player.A0();
   }

   @Override
   public void B(int index, long positionMs) {
      this.player.B(index, positionMs);
   }

   @Override
   public T_2 B0() {
      T_2 timeline = this.player.B0();
      m_2.d(timeline, "getCurrentTimeline(...)");
      return timeline;
   }

   @Override
   public void C(boolean enabled, int value) {
      this.player.C(enabled, value);
   }

   @Override
   public boolean C0() {
      return this.player.C0();
   }

   @Override
   public boolean D() {
      return this.player.D();
   }

   @Override
   public void D0() {
      this.player.D0();
   }

   @Override
   public void E() {
      this.player.E();
   }

   @Override
   public boolean E0() {
      return this.player.E0();
   }

   @Override
   public void F(boolean enabled) {
      this.player.F(enabled);
   }

   @Override
   public Y_2 F0() {
      Y_2 parameters = this.player.F0();
      m_2.d(parameters, "getTrackSelectionParameters(...)");
      return parameters;
   }

   @Override
   public int G() {
      return this.player.G();
   }

   @Override
   public long G0() {
      return this.player.G0();
   }

   @Override
   public long H() {
      return this.player.H();
   }

   @Override
   public void H0(int value) {
      this.player.H0(value);
   }

   @Override
   public void I(l0.b_2 audioAttributes, boolean enabled) {
      m_2.e(audioAttributes, "p0");
      this.player.I(audioAttributes, enabled);
   }

   @Override
   public void I0() {
      this.player.I0();
   }

   @Override
   public long J() {
      return this.player.J();
   }

   @Override
   public F_2 J0() {
      F_2 metadata = this.player.J0();
      m_2.d(metadata, "getMediaMetadata(...)");
      return metadata;
   }

   @Override
   public int K() {
      return this.player.K();
   }

   @Override
   public long K0() {
      return this.player.K0();
   }

   @Override
   public f0_2 L() {
      f0_2 videoSize = this.player.L();
      m_2.d(videoSize, "getVideoSize(...)");
      return videoSize;
   }

   @Override
   public long L0() {
      return this.player.L0();
   }

   @Override
   public void M() {
      this.player.M();
   }

   @Override
   public void M0(s_2 source, boolean enabled) {
      m_2.e(source, "p0");
      this.player.M0(source, enabled);
   }

   @Override
   public float N() {
      return this.player.N();
   }

   @Override
   public void N0(s_2 source, long positionMs) {
      m_2.e(source, "p0");
      this.player.N0(source, positionMs);
   }

   @Override
   public void O() {
      this.player.O();
   }

   @Override
   public boolean O0() {
      return this.player.O0();
   }

   @Override
   public l0.b_2 P() {
      l0.b_2 audioAttributes = this.player.P();
      m_2.d(audioAttributes, "getAudioAttributes(...)");
      return audioAttributes;
   }

   @Override
   public boolean P0() {
      return this.player.P0();
   }

   @Override
   public void Q(List items, boolean enabled) {
      m_2.e(items, "p0");
      this.player.Q(items, enabled);
   }

   @Override
   public void Q0(M_2 parameters) {
      // The parameters go on unchecked, unlike most reference arguments here.
      this.player.Q0(parameters);
   }

   @Override
   public void R(Y_2 parameters) {
      m_2.e(parameters, "p0");
      this.player.R(parameters);
   }

   @Override
   public void R0(t0.b_2 listener) {
      m_2.e(listener, "p0");
      this.player.R0(listener);
   }

   @Override
   public n_2 S() {
      n_2 deviceInfo = this.player.S();
      m_2.d(deviceInfo, "getDeviceInfo(...)");
      return deviceInfo;
   }

   @Override
   public boolean S0(int value) {
      return this.player.S0(value);
   }

   @Override
   public void T() {
      this.player.T();
   }

   @Override
   public boolean T0() {
      return this.player.T0();
   }

   @Override
   public void U(int first, int second) {
      this.player.U(first, second);
   }

   @Override
   public Looper U0() {
      Looper looper = this.player.U0();
      m_2.d(looper, "getApplicationLooper(...)");
      return looper;
   }

   @Override
   public boolean V() {
      return this.player.V();
   }

   @Override
   public int V0() {
      return this.player.V0();
   }

   @Override
   public void W(int value) {
      this.player.W(value);
   }

   @Override
   public void W0(s_2 source) {
      m_2.e(source, "p0");
      this.player.W0(source);
   }

   @Override
   public int X() {
      return this.player.X();
   }

   @Override
   public boolean X0() {
      return this.player.X0();
   }

   @Override
   public void Y(int value) {
      this.player.Y(value);
   }

   @Override
   public void Z(boolean enabled) {
      this.player.Z(enabled);
   }

   @Override
   public boolean a() {
      return this.player.a();
   }

   @Override
   public void a0(int first, int second) {
      this.player.a0(first, second);
   }

   @Override
   public boolean b() {
      return this.player.b();
   }

   @Override
   public void b0(F_2 mediaMetadata) {
      m_2.e(mediaMetadata, "p0");
      this.player.b0(mediaMetadata);
   }

   @Override
   public void c() {
      this.player.c();
   }

   @Override
   public void c0() {
      this.player.c0();
   }

   @Override
   public void d(int index, z_2 item) {
      m_2.e(item, "p1");
      this.player.d(index, item);
   }

   @Override
   public void d0(List items, int index, long positionMs) {
      m_2.e(items, "p0");
      this.player.d0(items, index, positionMs);
   }

   @Override
   public void e(J_2 playbackParameters) {
      m_2.e(playbackParameters, "p0");
      this.player.e(playbackParameters);
   }

   @Override
   public void e0(boolean enabled) {
      this.player.e0(enabled);
   }

   @Override
   public void f() {
      this.player.f();
   }

   @Override
   public void f0(int value) {
      this.player.f0(value);
   }

   @Override
   public void g() {
      this.player.g();
   }

   @Override
   public long g0() {
      return this.player.g0();
   }

   @Override
   public int h() {
      return this.player.h();
   }

   @Override
   public z_2 h0() {
      // Returned as is, without the m_2.d call the other object getters make.
      return this.player.h0();
   }

   @Override
   public J_2 i() {
      J_2 playbackParameters = this.player.i();
      m_2.d(playbackParameters, "getPlaybackParameters(...)");
      return playbackParameters;
   }

   @Override
   public long i0() {
      return this.player.i0();
   }

   @Override
   public void j() {
      this.player.j();
   }

   @Override
   public void j0(int index, List items) {
      m_2.e(items, "p1");
      this.player.j0(index, items);
   }

   @Override
   public void k(long positionMs) {
      // Goes through this wrapper's B with index 0 rather than forwarding k, so changing B also
      // changes k.
      this.B(0, positionMs);
   }

   @Override
   public long k0() {
      return this.player.k0();
   }

   @Override
   public void l(float value) {
      this.player.l(value);
   }

   @Override
   public void l0() {
      this.player.l0();
   }

   @Override
   public void m(int value) {
      this.player.m(value);
   }

   @Override
   public void m0(int value) {
      this.player.m0(value);
   }

   @Override
   public void n(int first, int second, List items) {
      m_2.e(items, "p2");
      this.player.n(first, second, items);
   }

   @Override
   public c0_2 n0() {
      c0_2 tracks = this.player.n0();
      m_2.d(tracks, "getCurrentTracks(...)");
      return tracks;
   }

   @Override
   public int o() {
      return this.player.o();
   }

   @Override
   public void o0(z_2 item, long positionMs) {
      m_2.e(item, "p0");
      this.player.o0(item, positionMs);
   }

   @Override
   public K_2.b_2 p() {
      K_2.b_2 commands = this.player.p();
      m_2.d(commands, "getAvailableCommands(...)");
      return commands;
   }

   @Override
   public boolean p0() {
      return this.player.p0();
   }

   @Override
   public void q(K_2.d_2 listener) {
      m_2.e(listener, "p0");
      this.player.q(listener);
   }

   @Override
   public F_2 q0() {
      F_2 playlistMetadata = this.player.q0();
      m_2.d(playlistMetadata, "getPlaylistMetadata(...)");
      return playlistMetadata;
   }

   @Override
   public void r(float value) {
      this.player.r(value);
   }

   @Override
   public n0.d_2 r0() {
      n0.d_2 cues = this.player.r0();
      m_2.d(cues, "getCurrentCues(...)");
      return cues;
   }

   @Override
   public int s0() {
      return this.player.s0();
   }

   @Override
   public void stop() {
      this.player.stop();
   }

   @Override
   public void t(K_2.d_2 listener) {
      m_2.e(listener, "p0");
      this.player.t(listener);
   }

   @Override
   public int t0() {
      return this.player.t0();
   }

   @Override
   public void u() {
      this.player.u();
   }

   @Override
   public void u0(boolean enabled) {
      this.player.u0(enabled);
   }

   @Override
   public void v() {
      this.player.v();
   }

   @Override
   public void v0(int first, int second) {
      this.player.v0(first, second);
   }

   @Override
   public int w() {
      return this.player.w();
   }

   @Override
   public void w0(int first, int second, int third) {
      this.player.w0(first, second, third);
   }

   @Override
   public void x(Surface surface) {
      this.player.x(surface);
   }

   @Override
   public int x0() {
      return this.player.x0();
   }

   @Override
   public boolean y() {
      return this.player.y();
   }

   @Override
   public void y0(List items) {
      m_2.e(items, "p0");
      this.player.y0(items);
   }

   @Override
   public long z() {
      return this.player.z();
   }

   @Override
   public void z0(z_2 item, boolean enabled) {
      m_2.e(item, "p0");
      this.player.z0(item, enabled);
   }

   /**
    * Has no state; create is the only way in.
    */
   public static final class PlayerFactory {
      private PlayerFactory() {
      }

      /**
       * Static entry point; the instance passed in does the building.
       */
      public static final j_2 create(PlayerWrapper.PlayerFactory playerFactory, Context context) {
         return playerFactory.buildPlayer(context);
      }

      private final j_2 buildPlayer(Context context) {
         // Renderers come from NoOpVideoRenderer, whose overridden hooks add none.
         NoOpVideoRenderer renderersFactory = new NoOpVideoRenderer(context);
         // Track selection goes through NullTrackSelector, whose h0 always returns null.
         NullTrackSelector trackSelector = new NullTrackSelector(context);
         l_2 extractorsFactory = (new l_2()).m(true);
         // The media source factory reuses the extractors factory built just above, so its m(true)
         // setting applies to every source it parses.
         j_2 player = (new j_2.b_2(context, renderersFactory, new androidx.media3.exoplayer.source.j_2(context, extractorsFactory))).w(trackSelector).v(M_2.c).u(true).x(1).t((new l0.b_2.e_2()).c(1).f(1).a(), true).j();
         m_2.d(player, "build(...)");
         // Applied once after build and before the player is returned, so every wrapper starts
         // with it.
         player.m(0);
         return player;
      }

      /**
       * The g_2 argument is ignored; it only selects this constructor.
       */
      public PlayerFactory(g_2 marker) {
         this();
      }
   }
}

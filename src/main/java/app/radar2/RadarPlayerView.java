/*
 * Controls radar animation playback for one layer. It holds that layer's frame times, a seek bar,
 * a play/pause icon and a loading indicator. setRadarLayer reads frame data from the model stored
 * by setRadarModel, so the model is set first. togglePlayPause flips the playing flag, pauses or
 * resumes the RadarFragment and starts an interval ticker whose ticks go to a CallbackHub.
 * onLastFrame hides the loading indicator.
 */
package app.radar2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval;
import io.reactivex.rxjava3.schedulers.Schedulers;
import encoding.StringEncoder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.ui.customviews.seekbar.IndicatorSeekBar;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.radar.RadarTitleModel;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.radar.RadarFragment;
import app.support.callbacks.CallbackHub;
import radarlayer.RadarLayer;

public final class RadarPlayerView  extends FrameLayout
{
  public RadarFragment player;
  public ImageView playPauseIcon;
  public ViewGroup loadingContainer;
  public TextView statusText;
  public int frameIndex;
  public long[] frameTimes;
  public RadarLayer radarLayer;
  public RadarTitleModel radarModel;
  public IndicatorSeekBar seekBar;
  public boolean loaded;
  public boolean playing;
  public Disposable ticker;
  public long latestFrame;
  public Context hostContext;

  public void setRadarLayer(RadarLayer radarLayer)
  {
    this.radarLayer = radarLayer;
    ImageView imageView = this.playPauseIcon;
    if (imageView != null) {
      // The same image togglePlayPause shows when not playing, since switching layers stops
      // playback.
      imageView.setImageResource(2131166416);
    }
    this.frameIndex = 0;
    this.loaded = false;
    this.playing = false;
    radarLayer = this.radarLayer;
    // Frame times and the latest frame are both looked up in the current model by the layer's id.
    long[] times = StringEncoder.getFrameTimes(radarModel, radarLayer.id);
    this.frameTimes = times;
    radarLayer = this.radarLayer;
    this.latestFrame = StringEncoder.getLatestFrame(radarModel, radarLayer.id);
    IndicatorSeekBar bar = this.seekBar;
    if (bar != null) {
      // Ticks and max are capped at 48 frames: 60 frames give 48, 10 frames give 10.
      bar.setTickCount(Math.min(this.frameTimes.length, 48));
      bar = this.seekBar;
      bar.setMax(Math.min(this.frameTimes.length, 48));
    }
    // Disposing stops whatever interval the ticker field holds before the new layer's state is
    // used.
    Disposable animator = this.ticker;
    if (animator != null) {
      animator.dispose();
    }
    bar = this.seekBar;
    if (bar != null) {
      bar.setProgress(0.0F);
    }
  }

  public void setRadarModel(RadarTitleModel radarModel) {
      this.radarModel = radarModel;
  }

  public RadarPlayerView(Context paramContext) {
    super(paramContext);
  }

  public static final void togglePlayPause(RadarPlayerView playerView) {
    AppTrackingUtils.sendLogEventRadar(playerView.hostContext,"radar_play_pause_map");
    // The flag flips before the icon is picked, so the icon shows the new state.
    playerView.playing = !playerView.playing;
    ImageView imageView = playerView.playPauseIcon;
    if (imageView != null) {
      imageView.setImageResource(playerView.playing ? 2131166415 : 2131166416);
    }
    // The loading indicator appears whenever frames are not yet loaded, whether playback is
    // starting or pausing.
    if (!playerView.loaded) {
      playerView.setStateLoadingData(true);
    }
    if (playerView.playing) {
      RadarFragment fragment = playerView.player;
      if (fragment != null) {
        // The fragment's paused flag is always the inverse of playing.
        fragment.paused = false;
      }
      playerView.startPlayback();
    } else {
      RadarFragment fragment = playerView.player;
      if (fragment != null) {
        fragment.paused = true;
      }
      Disposable radarAnimator = playerView.ticker;
      if (radarAnimator != null) {
        radarAnimator.dispose();
      }
    }
  }

  public static final void onLastFrame(RadarPlayerView radarPlayerView) {
    radarPlayerView.setStateLoadingData(false);
  }

  private void setStateLoadingData(boolean isLoading) {
    ViewGroup viewGroup = this.loadingContainer;
    // 0 and 8 are View.VISIBLE and View.GONE. The loading container and status text are shown
    // exclusively, and both views must be set or this throws.
    int visibility = 8;
    if(isLoading){
      visibility = 0;
    }else{
      visibility = 8;
    }
    viewGroup.setVisibility(visibility);
    TextView textView = this.statusText;
    if(isLoading){
      visibility = 8;
    }else{
      visibility = 0;
    }
    textView.setVisibility(visibility);
  }

  public final void startPlayback() {
    // Longer tick period once the frames have loaded.
    long period;
    if (this.loaded) {
      period = 650L;
    } else {
      period = 250L;
    }
    TimeUnit unit = TimeUnit.MILLISECONDS;
    Scheduler scheduler = Schedulers.computation();
    Objects.requireNonNull(unit, "unit is null");
    Objects.requireNonNull(scheduler, "scheduler is null");
    // The first tick comes with zero delay, then one every period. Before loading that is four
    // ticks per second; after loading it is about one every 650 ms.
    ObservableInterval interval = new ObservableInterval(Math.max(0L, 0L), Math.max(0L, period), unit, scheduler);
    // The interval runs on the computation scheduler given at construction, and subscribeOn only
    // moves the subscribe call. observeOn delivers every tick to CallbackHub on the main thread.
    interval.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackHub(this));
  }
}

package app.ads.metadata;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.AdMetadataListener;

/**
 * {@link AdMetadataListener} that passes the current ad metadata of the adapter on whenever it changes.
 */
@SuppressWarnings("deprecation")
public final class AdMetadataForwarder extends AdMetadataListener {

  public final AbstractAdViewAdapter adapter;

  public AdMetadataForwarder(AbstractAdViewAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onAdMetadataChanged() {
    // Both values are fetched again below rather than cached. A change arriving while either is
    // null is dropped, not queued.
    if (AbstractAdViewAdapter.zzb(adapter) != null && AbstractAdViewAdapter.zza(adapter) != null) {
      Bundle adMetadata = AbstractAdViewAdapter.zzb(adapter).getAdMetadata();
      AbstractAdViewAdapter.zza(adapter).zzb(adMetadata);
    }
  }
}

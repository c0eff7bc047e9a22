package app.notice

import app.radar.LocationRepository
import com.google.android.gms.maps.GoogleMap

/** Where a radar tile-feature reply goes: the radar presenter and the map it draws on. */
class NoticeDialogBinding(@JvmField val repository: LocationRepository, @JvmField val map: GoogleMap)

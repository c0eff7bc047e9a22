package results

import app.profiles.InstallResultCallback

/** Hands an install result on to [receiver], off the installing thread. */
class ResultForwarder(@JvmField val receiver: InstallResultCallback)

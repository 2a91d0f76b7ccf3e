/*
 * Resolves a radio station's stream address into a playable URL and publishes the station through
 * LiveData. onRadioSelected subscribes to resolveStream, which reads the stream URL's content on
 * the IO scheduler, and readResolvedUrl extracts the first text starting at "http". The result is
 * stored on the PlayableRadioStation and posted to currentRadioStation. Subscriptions live in a
 * CompositeDisposable that onCleared clears.
 */
package ca.talveno.mobile.android.audio.radio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evtara.media.sdk.model.configuration.radio.RadioStation

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

class RadioViewModel @Inject constructor() : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Created on first access, and the same instance is returned afterward, so observers and
     * postValue share one LiveData.
     */
    private val currentRadioStationLazy = lazy { newLiveData() }
    val currentRadioStation
        get() = currentRadioStationLazy.value

    private fun newLiveData() = MutableLiveData<PlayableRadioStation>()

    /**
     * URL parsing runs before the callable, so a malformed streamUrl is caught here and becomes an
     * error Observable instead of throwing out of onRadioSelected.
     */
    private fun resolveStream(radioStation: RadioStation): Observable<String> {
        return try {
            val url = URL(radioStation.streamUrl)
            Observable.fromCallable { readResolvedUrl(url) }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            Observable.error(e)
        }
    }

    // Returns the part of the first line of the stream's content that starts with "http".
    private fun readResolvedUrl(url: URL): String {
        val connection = url.openConnection()

        return try {
            val reader = BufferedReader(
                InputStreamReader(
                    connection.getInputStream()
                )
            )
            val stringBuilder = StringBuilder()
            try {
                while (true) {
                    var line = reader.readLine() ?: break
                    if (line.contains("http")) {
                        line = line.substring(line.indexOf("http"))
                        stringBuilder.append(line)
                        break
                    }
                }
            } finally {
                reader.close()
            }
            // Empty when no line contains "http".
            stringBuilder.toString()
        } catch (e: InterruptedIOException) {
            e.printStackTrace()
            ""
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun onRadioSelected(playableRadioStation: PlayableRadioStation) {
        resolveStream(playableRadioStation.radioStation)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<String> {
                private lateinit var disposable: Disposable

                // Kept so onComplete can remove it from the composite; until then onCleared can
                // cancel the resolution.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                    disposables.add(d)
                }

                override fun onNext(resolvedUrl: String) {
                    playableRadioStation.resolvedUrl = resolvedUrl
                    // postValue is needed because this callback runs on an IO thread, not the main
                    // thread.
                    currentRadioStation.postValue(playableRadioStation)
                }

                override fun onError(e: Throwable) = Unit
                override fun onComplete() {
                    disposables.remove(disposable)
                }
            })
    }
}

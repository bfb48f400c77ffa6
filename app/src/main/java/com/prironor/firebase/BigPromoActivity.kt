/*
 * Shows a full-screen promo: a background image and one link button whose text, colour and URL
 * come from the intent extras that newInstance writes. Closing returns RESULT_CANCELED; the link
 * button returns RESULT_OK, opens its URL if one was given, and finishes.
 */
package com.prironor.firebase

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.prironor.databinding.ActivityFullScreenPromoBinding
import com.prironor.helpers.CustomTabActivityHelper
import com.squareup.picasso.Picasso

class BigPromoActivity : AppCompatActivity() {

	lateinit var binding: ActivityFullScreenPromoBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityFullScreenPromoBinding.inflate(LayoutInflater.from(this))
		setContentView(binding.root)

		binding.container.clipToOutline = true
		binding.closeButton.setOnClickListener {
			setResult(RESULT_CANCELED)
			finish()
		}
		binding.linkButton.apply {
			text = intent.extras?.getString(BUTTON_TEXT_KEY)
			// Color.parseColor needs a colour string such as "#000000", so the colour extra must
			// hold one.
			setTextColor(Color.parseColor(intent.extras?.getString(BUTTON_TEXT_COLOR_KEY)))
			setOnClickListener {
				setResult(RESULT_OK)
				intent.extras?.getString(BUTTON_URL_KEY)?.let {
					val uri = Uri.parse(it)
					// URLs on this one host go out as a plain ACTION_VIEW intent; any other host
					// opens in a custom tab.
					when (uri.host) {
						"promo-links.example" -> {
							startActivity(Intent(Intent.ACTION_VIEW).apply { data = uri })
						}
						else -> {
							CustomTabActivityHelper.openCustomTab(context, it)
						}
					}
				}
				finish()
			}
		}

		Picasso.get()
			.load(intent.extras?.getString(IMAGE_URL_KEY))
			.into(binding.backgroundImage)
	}

	companion object {

		/**
		 * Builds the launching intent; the four strings are stored under the private keys that
		 * onCreate reads back.
		 */
		fun newInstance(
			context: Context,
			imageUrl: String,
			buttonTitle: String,
			buttonUrl: String,
			buttonColor: String,
		): Intent =
			Intent(context, BigPromoActivity::class.java).apply {
				putExtra(IMAGE_URL_KEY, imageUrl)
				putExtra(BUTTON_TEXT_KEY, buttonTitle)
				putExtra(BUTTON_URL_KEY, buttonUrl)
				putExtra(BUTTON_TEXT_COLOR_KEY, buttonColor)
			}

		private const val IMAGE_URL_KEY = "imageUrl"
		private const val BUTTON_TEXT_KEY = "buttonTitle"
		private const val BUTTON_URL_KEY = "buttonUrl"
		private const val BUTTON_TEXT_COLOR_KEY = "buttonColor"
	}
}

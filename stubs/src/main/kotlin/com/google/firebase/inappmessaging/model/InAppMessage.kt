// Stand-in for Firebase In-App Messaging's message model (com.google.firebase.inappmessaging.model:
// InAppMessage, ModalMessage, CardMessage, Action, Button, Text, ImageData), with the members the
// app's display reads.
package com.google.firebase.inappmessaging.model

abstract class InAppMessage

class ModalMessage(
    val title: Text,
    val body: Text? = null,
    val action: Action? = null,
) : InAppMessage() {
    override fun toString() = "ModalMessage(title=$title, body=$body, action=$action)"
}

class CardMessage(
    val primaryAction: Action,
    val portraitImageData: ImageData? = null,
) : InAppMessage() {
    override fun toString() = "CardMessage(primaryAction=$primaryAction, portraitImageData=$portraitImageData)"
}

data class Action(val actionUrl: String?, val button: Button? = null)

data class Button(val text: Text)

data class Text(val text: String?, val hexColor: String = "#000000")

data class ImageData(val imageUrl: String)

/*
 * Stand-in for the app's servers: the stored state of CharityServer (children, stories, programs,
 * donations, users), read from charity-data.json beside this file. Not the real services' data.
 */
package org.valtevan.stubserver

internal class Group(var id: Int = 0, var name: String = "", var groupTypeId: Int = 0)

internal class Named(var id: Int = 0, var name: String = "")

internal class Doctor(
    var id: Int = 0,
    var name: String? = null,
    var position: String? = null,
    var fullOfficeName: String? = null,
    var doctorImageAbsoluteUrl: String = "",
    var comments: List<String> = emptyList()
)

internal class Audio(var url: String = "", var tickPrice: Int = 0)

/** A child in need; notEnoughMoney is what the child still needs and drops with each approved charge. */
internal class Child(
    var id: Int = 0,
    var childName: String = "",
    var image400X400Url: String = "",
    var groups: List<Int> = emptyList(),
    var template: String = "Default",
    var letterDate: String = "",
    var letterTitle: String? = null,
    var price: Int = 0,
    var notEnoughMoney: Int = 0,
    var letterBody: String? = null,
    var extInfo: String? = null,
    var regions: List<Named> = emptyList(),
    var diseases: List<Named> = emptyList(),
    var doctors: List<Doctor> = emptyList(),
    var audio: Audio? = null
)

internal class Story(var imageUrl: String = "", var detailsUrl: String? = null, var destituteId: Int? = null)

internal class Program(
    var groupId: Int = 0,
    var name: String = "",
    var description: String? = null,
    var imageUrl: String? = null,
    var detailsUrl: String? = null
)

internal class Top(var name: String = "", var value: String = "")

/** One recorded donation: a child's (letterId) or a group's or programme's (groupId), or the fund's. */
internal class Donation(
    var date: String = "",
    var amount: Int = 0,
    var method: String = "",
    var letterId: Int? = null,
    var groupId: Int? = null,
    var invoiceId: String? = null,
    var email: String? = null,
    var comment: String? = null
)

internal class Card(var mask: String = "", var token: String = "")

/** A user of the sign-in server; links holds "provider:key" of each provider sign-in. */
internal class User(
    var id: Int = 0,
    var login: String = "",
    var email: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var publicToken: String = "",
    var cards: MutableList<Card> = mutableListOf(),
    var links: MutableList<String> = mutableListOf()
)

/** The whole state; pendingCodes maps a confirmation code to the id of the user it confirms. */
internal class CharityData(
    var groups: List<Group> = emptyList(),
    var children: List<Child> = emptyList(),
    var stories: List<Story> = emptyList(),
    var programs: List<Program> = emptyList(),
    var top: Top = Top(),
    var donations: MutableList<Donation> = mutableListOf(),
    var users: MutableList<User> = mutableListOf(),
    var pendingCodes: MutableMap<String, Int> = mutableMapOf(),
    var usedCodes: MutableMap<String, Int> = mutableMapOf()
)

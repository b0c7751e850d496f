-- Adds the muc#roomconfig_roomowners field (XEP-0045 room owners) to the room configuration form,
-- which the app sets when it creates a group; the listed JIDs become owners of the room.
module:hook("muc-config-form", function(event)
	local owners = {};
	for jid in event.room:each_affiliation("owner") do
		table.insert(owners, jid);
	end
	table.insert(event.form, {
		name = "muc#roomconfig_roomowners";
		type = "jid-multi";
		label = "Room owners";
		value = owners;
	});
end, 80-9);

module:hook("muc-config-submitted/muc#roomconfig_roomowners", function(event)
	for _, jid in ipairs(event.value or {}) do
		event.room:set_affiliation(true, jid, "owner");
	end
end);

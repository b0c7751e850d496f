-- Local XMPP server for runs and tests (Debian prosody 0.12). Start it from the project root:
--   mkdir -p run/prosody && prosody --config prosody/prosody.cfg.lua -F
-- Paths are relative to the project root; accounts and rooms are kept under run/ (ignored by git).
run_as_root = true
data_path = "run/prosody"
plugin_paths = { "../../prosody" } -- prosody changes into data_path before loading modules
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "register"; "offline"; "time"; "version"; "uptime" }
modules_disabled = { "s2s" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
allow_registration = true
min_seconds_between_registrations = 0
certificates = "." -- none: the app connects without TLS
log = { { levels = { min = "warn" }, to = "console" } }

VirtualHost "wahda"

Component "conference.wahda" "muc"
  modules_enabled = { "muc_roomowners" }
  muc_room_locking = false
  muc_room_default_persistent = true
  restrict_room_creation = false
